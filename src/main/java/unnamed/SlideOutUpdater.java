/*
 * Sets the content's top margin to the negated animated value each frame; slideOut runs from
 * dpToPx(112) down to 0, bringing the content back from minus that amount to 0.
 */
package unnamed;

import android.animation.ValueAnimator;

class SlideOutUpdater implements ValueAnimator.AnimatorUpdateListener {
    final SlidingTopPanel panel;

    SlideOutUpdater(SlidingTopPanel panel) {
        this.panel = panel;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animator) {
        int val = 0 - (Integer)animator.getAnimatedValue();
        panel.contentParams.topMargin = val;
        panel.requestLayout();
    }
}
