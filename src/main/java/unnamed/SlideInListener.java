/*
 * When a slide-in animation ends, detaches the SlidingTopPanel from its parent; on end or cancel
 * it clears the panel's animator field so later slides find no running animation.
 */
package unnamed;

import android.animation.Animator;
import android.view.ViewGroup;

class SlideInListener implements Animator.AnimatorListener {
    final SlidingTopPanel panel;

    SlideInListener(SlidingTopPanel panel) {
        this.panel = panel;
    }

    @Override
    public void onAnimationStart(Animator animator) {

    }

    @Override
    public void onAnimationEnd(Animator animator) {
        // The null check skips removal when the panel has already been detached.
        if (panel.getParent() != null) {
            ((ViewGroup)panel.getParent()).removeView(panel);
        }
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
