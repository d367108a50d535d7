/*
 * Turns an integer animator's current value, expected to be 0 to 255, into a view's alpha between
 * 0 and 1.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.view.View;

final class AlphaUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final View view;

    AlphaUpdateListener(View view) {
        this.view = view;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animator) {
        int alpha = (Integer) animator.getAnimatedValue();
        // Dividing by 255f maps the byte range onto 0..1, so 128 becomes about 0.502. The Integer
        // cast needs an ofInt animator.
        view.setAlpha(alpha / 255f);
    }
}
