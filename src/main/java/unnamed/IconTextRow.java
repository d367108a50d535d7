/*
 * Builds a horizontal, vertically centred row with an icon view followed by a text label, on a
 * background made by DisplayUtil.createColorStateDrawable from 0 and the colour #cccccc.
 */
package unnamed;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.draberio.jianai360.activity.ActivityBase;

public class IconTextRow extends LinearLayout {

	public IconTextRow(ActivityBase activity, int iconBg, String str) {
		super(activity);
		
		int bgColor = Color.parseColor("#cccccc");
		Drawable normal = DisplayUtil.createColorStateDrawable(0, bgColor);
		setBackground(normal);
		
		setOrientation(HORIZONTAL);
		setGravity(Gravity.CENTER_VERTICAL);
		
		View iconView = new View(activity);
		iconView.setBackgroundResource(iconBg);
		// The icon is a fixed 26 by 26 dp square, with 12 dp before it and 14 dp between it and
		// the text.
		LayoutParams params = new LayoutParams(
				DisplayUtil.dpToPx(26f), DisplayUtil.dpToPx(26f));
		params.leftMargin = DisplayUtil.dpToPx(12f);
		params.rightMargin = DisplayUtil.dpToPx(14f);
		addView(iconView, params);
		
		// The label uses TextStyles style 4 and keeps its natural width, so it does not stretch to
		// fill the row.
		TextView textView = TextStyles.createTextView(activity,
				4, str);
		params = new LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		addView(textView, params);
	}

}
