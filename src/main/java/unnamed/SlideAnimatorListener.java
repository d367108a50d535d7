package unnamed;

import android.animation.Animator;
import android.view.View;

class SlideAnimatorListener implements Animator.AnimatorListener {
    final ProfileCardView card;

    SlideAnimatorListener(ProfileCardView view) {
        card = view;
    }

    @Override
    public void onAnimationStart(Animator animator) {
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        // The mask hides only if the slide ended within 10px of the collapsed margin.
        if (card.marginParams.topMargin < card.collapsedMargin + 10) {
            card.mask.setVisibility(View.GONE);
        }
        // Clear the field only if it still holds this animator. An older animator ending must not
        // drop the reference to a newer one.
        if (animator == card.animator) {
            card.animator = null;
        }
    }

    @Override
    public void onAnimationCancel(Animator animator) {
    }

    @Override
    public void onAnimationRepeat(Animator animator) {
    }
}
