/*
 * Right-aligned, vertically centered row with a 15dp brand logo and a text label 2dp to its right.
 * setData sets both at once, and the logo stays empty until it is called.
 */
package unnamed;

import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.draberio.jianai360.activity.ActivityBase;

public class IconTextView extends LinearLayout {
	
	CarBrandView icon;
	public TextView text;
	
	public IconTextView(ActivityBase context) {
		super(context);
		this.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
		
		icon = new CarBrandView(context, "");
		LayoutParams lp1 = new LayoutParams(DisplayUtil.dpToPx(15.0f), DisplayUtil.dpToPx(15.0f));
		lp1.rightMargin = DisplayUtil.dpToPx(2.0f);
		addView(icon, lp1);
		
		text = TextStyles.createTextView(context, 22, "");
		addView(text, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
	}
	
	public void setData(String logo, String content) {
		icon.setLogo(logo);
		text.setText(content);
	}
}
