/*
 * Red rounded pill that shows a count: hidden at zero, a 16 dp circle for one digit, a 16 dp high
 * pill with side padding for more, and "99+" above 99.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

public class BadgeView extends LinearLayout {

	TextView countText;
	/**
	 * Checked by setCount before making the text visible; the constructor sets it to 0.
	 */
	int visibleFlag;
	public BadgeView(Context context) {
		super(context);
		countText = TextStyles.createTextView(context, 87);
		countText.setGravity(Gravity.CENTER);
		visibleFlag = 0;
		this.addView(countText);
		countText.setVisibility(GONE);
		GradientDrawable gd = new GradientDrawable();
		gd.setColor(Color.RED);
		gd.setCornerRadius(DisplayUtil.dpToPxFloat(8));
		countText.setBackground(gd);
	}

	public void setCount(int count) {
		if (count == 0) {
			countText.setVisibility(GONE);
		} else {
			if (visibleFlag == 0) {
				countText.setVisibility(VISIBLE);
			}
			LinearLayout.LayoutParams lp;
			// Example: 7 gets a fixed 16x16 dp box with no padding; 42 and 150 wrap their width
			// with 5 dp on each side, and 150 shows as "99+". Negative counts also take the
			// fixed-size branch.
			if (count < 10) {
				lp = new LinearLayout.LayoutParams(DisplayUtil.dpToPx(16),
						DisplayUtil.dpToPx(16));
				countText.setPadding(0, 0, 0, 0);
			} else {
				lp = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.WRAP_CONTENT,
						DisplayUtil.dpToPx(16));
				int paddingHorizontal = DisplayUtil.dpToPx(5);
				countText.setPadding(paddingHorizontal, 0, paddingHorizontal, 0);
			}
			countText.setLayoutParams(lp);
			countText.setText(count > 99 ? "99+" : ("" + count));
		}
	}
}
