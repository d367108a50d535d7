package unnamed;

import android.animation.Animator;

class FadeOutEndListener extends AnimatorEndAdapter {
    FadeOutEndListener(ChildRevealAnimator owner) {
        this.owner = owner;
    }

    final ChildRevealAnimator owner;

    /**
     * Collapse starts only once the fade ends, which includes a cancelled fade.
     */
    @Override
    public void onAnimationEnd(Animator animation) {
        owner.collapse();
    }
}
