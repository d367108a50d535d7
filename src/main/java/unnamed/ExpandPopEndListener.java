/*
 * When the pop-style expansion finishes, posts one PopChildRunnable per child on the container,
 * with child i delayed by i*100 ms, so the children appear in index order.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class ExpandPopEndListener extends AnimatorListenerAdapter {
    ExpandPopEndListener(ChildRevealAnimator owner) {
        this.owner = owner;
    }

    final ChildRevealAnimator owner;

    @Override
    public void onAnimationEnd(Animator animation) {
        for (int i = 0; i < owner.container.getChildCount(); ++i) {
            owner.container.postDelayed(new PopChildRunnable(this, i), i * ChildRevealAnimator.CHILD_DELAY);
        }
    }
}
