/*
 * Sets the view's rotation to 360 minus each animated value, so the 135-to-0 collapse turns it
 * from 225 to 360 degrees.
 */
package unnamed;

import android.animation.ValueAnimator;

class CollapseRotationListener implements ValueAnimator.AnimatorUpdateListener {
	final RotatingPlusView outer;
	
	@Override
	public void onAnimationUpdate(ValueAnimator animation) {
		float angle = (Float)animation.getAnimatedValue();
		outer.setRotation(360-angle);
	}
	

	CollapseRotationListener(RotatingPlusView view) {
		super();
		outer = view;
	}
	
}
