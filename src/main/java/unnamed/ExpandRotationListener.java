/*
 * Sets the view's rotation to 360 minus each animated value; expand animates 0 to 135, so rotation
 * goes from 360 to 225.
 */
package unnamed;

import android.animation.ValueAnimator;

class ExpandRotationListener implements ValueAnimator.AnimatorUpdateListener {
	
	@Override
	public void onAnimationUpdate(ValueAnimator animation) {
		float angle = (Float)animation.getAnimatedValue();
		outer.setRotation(360-angle);
	}

	final RotatingPlusView outer;
	ExpandRotationListener(RotatingPlusView view) {
		super();
		outer = view;
	}
}
