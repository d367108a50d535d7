/*
 * Clears SlidingTopPanel's animator field when a slide-out animation ends or is cancelled, so the
 * next slide call has no running animator to cancel.
 */
package unnamed;

import android.animation.Animator;

class SlideOutListener implements Animator.AnimatorListener {
    final SlidingTopPanel panel;
    SlideOutListener(SlidingTopPanel panel) {
        this.panel = panel;
    }

    @Override
    public void onAnimationStart(Animator animator) {

    }

    @Override
    public void onAnimationEnd(Animator animator) {
        panel.animator = null;
    }

    @Override
    public void onAnimationCancel(Animator animator) {
        panel.animator = null;
    }

    @Override
    public void onAnimationRepeat(Animator animator) {

    }
}
