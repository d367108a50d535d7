/*
 * Builds a centered horizontal button: a small icon followed by a text label reading 添加照片, on a
 * rounded grey background that changes with view state.
 */
package unnamed;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.draberio.jianai360.activity.ActivityBase;

public class AddPhotoButton extends LinearLayout {
	public AddPhotoButton(ActivityBase context) {
		super(context);
		this.setGravity(Gravity.CENTER);
		int radius = 12;
		// The two fills differ only in grey shade. Both use a 12.5 radius and a white stroke of
		// width 1, and createStateDrawable chooses between them by state.
		GradientDrawable bg1 = ActivityBase.createRoundedDrawableWithStroke(Color.parseColor("#999999"), radius + 0.5f, 0xffffffff, 1);
		GradientDrawable bg2 = ActivityBase.createRoundedDrawableWithStroke(Color.parseColor("#7a7a7a"), radius + 0.5f, 0xffffffff, 1);
		
		this.setBackground(DisplayUtil.createStateDrawable(bg1, bg2));
		View dot = new View(context);
		dot.setBackgroundResource(2130838009);
		// The icon is a fixed 16×14 dp box with 1.5 dp of space before the label.
		android.widget.LinearLayout.LayoutParams slp = new android.widget.LinearLayout.LayoutParams(
				DisplayUtil.dpToPx(16), DisplayUtil.dpToPx(14));
		slp.rightMargin = DisplayUtil.dpToPx(1.5f);
		this.addView(dot, slp);
		this.addView(TextStyles.createTextView(context, 30, "添加照片"),
				new android.widget.LinearLayout.LayoutParams(
						android.widget.LinearLayout.LayoutParams.WRAP_CONTENT,
						android.widget.LinearLayout.LayoutParams.WRAP_CONTENT));
	}
}
