/*
 * Vertical, centred column with a score line over a fixed caption; setRating replaces only the
 * score, and the score stays blank until its first call.
 */
package unnamed;

import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.draberio.jianai360.activity.ActivityBase;

/** Column with the self-given score out of 10 over its caption. */
public class SelfRatingView extends LinearLayout {
	TextView scoreText;

	public SelfRatingView(ActivityBase activity) {
		super(activity);
		setOrientation(VERTICAL);
		setGravity(Gravity.CENTER);
		scoreText = TextStyles.createTextView(activity, 21, "");
		addView(scoreText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		addView(TextStyles.createTextView(activity, 22, "形象自评"), new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
	}

	public void setRating(int score) {
		// Example: setRating(8) shows "8分".
		scoreText.setText(score + "分");
	}
}
