/*
 * Ends the hide sequence: when the animator started by collapse finishes, this reports onCollapsed
 * to the owner's callback.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class CollapseEndListener extends AnimatorListenerAdapter {
    CollapseEndListener(ChildRevealAnimator owner) {
        this.owner = owner;
    }

    final ChildRevealAnimator owner;

    @Override
    public void onAnimationEnd(Animator animation) {
        owner.callback.onCollapsed();
    }
}
