/*
 * On each fade frame, gives every child the same alpha by dividing the animated value, which runs
 * from 255 down to 0, by 255; a value of 51 gives 0.2.
 */
package unnamed;

import android.animation.ValueAnimator;

class FadeUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final ChildRevealAnimator owner;

    FadeUpdateListener(ChildRevealAnimator owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        int value = (Integer) animation.getAnimatedValue();
        for (int i = 0; i < owner.container.getChildCount(); ++i) {
            owner.container.getChildAt(i).setAlpha((float) value / (float) ChildRevealAnimator.TOTAL_ALPHA);
        }
    }
}
