/*
 * Horizontal row of a 16 dp dot and a styled text 6 dp to its right, vertically centered.
 * setSelectedState swaps the dot between R.drawable.y6d when selected and R.drawable.g6d
 * otherwise, which is also the starting state.
 */
package unnamed;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.draberio.jianai360.R;

public class DotLabelView extends LinearLayout{
	View dot;
	public DotLabelView(Context context, String text) {
		super(context);
		this.setOrientation(LinearLayout.HORIZONTAL);
		this.setGravity(Gravity.CENTER_VERTICAL);
		dot = new View(context);
		dot.setBackgroundResource(R.drawable.g6d);
		TextView t = TextStyles.createTextView(context, 2, text);
		// A non-clickable text view does not take the tap, so clicks land on this row.
		t.setClickable(false);
		LinearLayout.LayoutParams dotParam = new LinearLayout.LayoutParams(DisplayUtil.dpToPx(16), DisplayUtil.dpToPx(16));
		this.addView(dot, dotParam);
		LinearLayout.LayoutParams tp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		tp.leftMargin = DisplayUtil.dpToPx(6);
		this.addView(t, tp);
	}
	
	public void setSelectedState(boolean selected) {
		if (selected) {
			dot.setBackgroundResource(R.drawable.y6d);
		} else {
			dot.setBackgroundResource(R.drawable.g6d);
		}
	}
}
