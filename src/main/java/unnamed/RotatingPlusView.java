/*
 * White "+" label whose expand and collapse run a 500 ms animation between 0 and 135 through
 * ExpandRotationListener and CollapseRotationListener. Those listeners set rotation to 360 minus
 * the value, and expanded records the last call at once rather than when the animation ends.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

public class RotatingPlusView extends TextView {
	boolean expanded = false;
	int angle = 0;
	
	public RotatingPlusView(Context context) {
		super(context);
		setGravity(Gravity.CENTER);
		setText("+");
		setTextColor(Color.WHITE);
		setTextSize(32);
	}
	
	public void expand() {
		expanded = true;
		ValueAnimator valueAnimator = ValueAnimator.ofFloat(0, 135);
		// Holds the target value, set before the animation has run.
		angle = 135;
		valueAnimator.setDuration(500);
		valueAnimator.addUpdateListener(new ExpandRotationListener(this));
		valueAnimator.start();
	}
	
	public void collapse() {
		expanded = false;
		ValueAnimator valueAnimator = ValueAnimator.ofFloat(135, 0);
		angle = 0;
		valueAnimator.setDuration(500);
		valueAnimator.addUpdateListener(new CollapseRotationListener(this));
		valueAnimator.start();
	}
	
	public boolean isExpanded() {
		return expanded;
	}
}
