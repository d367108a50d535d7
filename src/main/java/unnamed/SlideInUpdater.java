/*
 * Moves the panel's content up by the animated value each frame; with values from 0 to
 * dpToPx(112), the top margin goes from 0 to minus that amount.
 */
package unnamed;

import android.animation.ValueAnimator;

class SlideInUpdater implements ValueAnimator.AnimatorUpdateListener {
    final SlidingTopPanel panel;

    SlideInUpdater(SlidingTopPanel panel) {
        this.panel = panel;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animator) {
        int val = 0 - (Integer)animator.getAnimatedValue();
        panel.contentParams.topMargin = val;
        panel.requestLayout();
    }
}
