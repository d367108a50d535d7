/*
 * Builds one horizontal privilege row: a 26dp icon, a title taking the remaining width, an
 * optional smaller tip text, and a pressed-state background. The three-argument constructor passes
 * a null tip. addBadge appends a small image at the end of the row and returns the row, so it can
 * be chained straight into addView.
 */
package unnamed;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.draberio.jianai360.activity.ActivityBase;

public class PrivilegeItemView extends LinearLayout {
	public PrivilegeItemView(ActivityBase activity, int icon, String title, String tip) {
		super(activity);
		setPadding(DisplayUtil.dpToPx(12), 0, DisplayUtil.dpToPx(12), 0);
		setGravity(Gravity.CENTER_VERTICAL);
		setBackground(DisplayUtil.createColorStateDrawable(Color.WHITE, Color.parseColor("#cccccc")));
		
		View view = new View(activity);
		view.setBackgroundResource(icon);
		addView(view, new LinearLayout.LayoutParams(DisplayUtil.dpToPx(26), DisplayUtil.dpToPx(26)));
		TextView titleView = TextStyles.createStyledTextView(activity, 4, title, Gravity.LEFT);
		// Zero width with weight 1 makes the title area take all the space between the icon and
		// any badge appended later.
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1);
		params.leftMargin = DisplayUtil.dpToPx(14);
		
		// A null tip uses the plain title. Any non-null tip, even an empty one, wraps the title
		// and tip in a FormLayout that fills the weighted slot.
		if (tip != null) {
			FormLayout froLayout = new FormLayout(activity);
			froLayout.setGravity(Gravity.CENTER_VERTICAL);
			addView(froLayout, params);
			LinearLayout.LayoutParams params3 = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			froLayout.addView(titleView, params3);
			
			froLayout.addView(TextStyles.createStyledTextView(activity, 10, tip, Gravity.LEFT), params3);
		}
		else
			addView(titleView, params);
	}
	
	public PrivilegeItemView(ActivityBase activity, int icon, String title) {
		this(activity, icon, title, null);
	}
	

	public PrivilegeItemView addBadge() {
		View view = new View(getContext());
		view.setBackgroundResource(2130837910);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(DisplayUtil.dpToPx(25), DisplayUtil.dpToPx(12));
		addView(view, params);
		return this;
	}
}
