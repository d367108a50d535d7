/*
 * Chains the hide sequence: once the children's fade-out animator ends, this starts the owner's
 * height collapse.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class FadeOutEndListener extends AnimatorListenerAdapter {
    FadeOutEndListener(ChildRevealAnimator owner) {
        this.owner = owner;
    }

    final ChildRevealAnimator owner;

    @Override
    public void onAnimationEnd(Animator animation) {
        owner.collapse();
    }
}
