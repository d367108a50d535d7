/*
 * Shows a number as a row of digit images, each 20 dp high and as wide as digitWidths gives for
 * that digit. The constructor and setNumber split the number with % 10 and / 10 and insert each
 * digit at index 0, so the last digit extracted, the most significant, ends up first.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;

import com.draberio.jianai360.R;
import com.draberio.jianai360.activity.ActivityBase;

public class //创建数字字体图像
DigitsView extends LinearLayout {
	public DigitsView(ActivityBase context, int number) {
		super(context);
		int mod, bkg;
		// The do-while runs once even for 0, showing a single zero image. The number must not be
		// negative, since a negative remainder cannot index the arrays.
		do {
			mod = number % 10;
			number = number / 10;
			bkg = digitBackgrounds[mod];
			View v = new View(context);
			v.setBackgroundResource(bkg);
			addView(v, 0, new LinearLayout.LayoutParams(DisplayUtil.dpToPx(digitWidths[mod]), DisplayUtil.dpToPx(20)));
		} while (number > 0);
	}
	
	/**
	 * Example: 305 yields 5, 0, then 3, each inserted at the front, giving 3 0 5.
	 */
	public void setNumber(int number) {
		// Removes the old digit views first so the row holds only the new number.
		removeAllViews();
		int mod, bkg;
		do {
			mod = number % 10;
			number = number / 10;
			bkg = digitBackgrounds[mod];
			View v = new View(getContext());
			v.setBackgroundResource(bkg);
			addView(v, 0, new LinearLayout.LayoutParams(DisplayUtil.dpToPx(digitWidths[mod]), DisplayUtil.dpToPx(20)));
		} while (number > 0);
	}
	
	//每个数字的宽度
	public static final float digitWidths[] = {
		15.5f,
		9.0f,
		14.5f,
		15.0f,
		16.5f,
		14.5f,
		14.5f,
		15.5f,
		14.5f,
		14.5f
	};
	
	//数字图像
	public static final int digitBackgrounds[] = {
	R.drawable.character_0,
	R.drawable.character_1,
	R.drawable.character_2,
	R.drawable.character_3,
	R.drawable.character_4,
	R.drawable.character_5,
	R.drawable.character_6,
	R.drawable.character_7,
	R.drawable.character_8,
	R.drawable.character_9	
	};
}
