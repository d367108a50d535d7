/*
 * Horizontal progress bar whose track and fill are both rounded drawables. The fill is clipped
 * from the left, so its visible width follows progress out of the max set here.
 */
package unnamed;

import android.graphics.Color;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.view.Gravity;
import android.widget.ProgressBar;

import com.draberio.jianai360.activity.ActivityBase;

/** Thin rounded horizontal bar filled up to progress out of max. */
public class LevelProgressBar extends ProgressBar {

	public LevelProgressBar(ActivityBase activity, int max) {
		super(activity, null, android.R.attr.progressBarStyleHorizontal);
		// Layer 0 is the track. Layer 1 wraps the fill in a ClipDrawable whose level ProgressBar
		// sets from the progress.
		LayerDrawable d = new LayerDrawable(new Drawable[] {
				ActivityBase.createRoundedDrawable(Color.parseColor("#e5e5e5"), 3.5f),
				new ClipDrawable(ActivityBase.createRoundedDrawable(Color.parseColor("#ff8135"), 3.5f),
						Gravity.LEFT, ClipDrawable.HORIZONTAL) });
		// ProgressBar finds its background and progress layers by these ids, so without them the
		// fill would not follow the progress.
		d.setId(0, android.R.id.background);
		d.setId(1, android.R.id.progress);
		setProgressDrawable(d);
		setMax(max);
	}
}
