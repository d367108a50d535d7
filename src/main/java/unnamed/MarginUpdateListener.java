package unnamed;

import android.animation.ValueAnimator;

class MarginUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final ProfileCardView card;

    MarginUpdateListener(ProfileCardView view) {
        card = view;
    }

    /**
     * Only changing topMargin does not trigger a relayout. Setting the params again on every frame
     * makes each step visible.
     */
    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        card.marginParams.topMargin = (Integer) valueAnimator.getAnimatedValue();
        card.setLayoutParams(card.marginParams);
    }
}
