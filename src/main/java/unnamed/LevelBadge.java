/*
 * Builds a small badge reading "Lv" followed by the level as given, so level 3 shows Lv3, centered
 * on a rounded colored background with horizontal padding only.
 */
package unnamed;

import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

import com.draberio.jianai360.activity.ActivityBase;

/** Small rounded "Lv<n>" badge. */
public class LevelBadge extends TextView {

	public LevelBadge(ActivityBase activity, int level) {
		super(activity);
		TextStyles.applyStyle(this, 87);
		setGravity(Gravity.CENTER);
		setText("Lv" + level);
		setPadding(DisplayUtil.dpToPx(5), 0, DisplayUtil.dpToPx(5), 0);
		setBackground(ActivityBase.createRoundedDrawable(Color.parseColor("#ff8135"), 7));
	}
}
