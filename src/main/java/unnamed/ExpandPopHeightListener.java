package unnamed;

import android.animation.ValueAnimator;

/**
 * On each frame of the pop-style expansion, writes the animated height, rising from 0 to
 * targetHeight, into the owner's cached layout params and reapplies them.
 */
class ExpandPopHeightListener implements ValueAnimator.AnimatorUpdateListener {
    ExpandPopHeightListener(ChildRevealAnimator owner) {
        this.owner = owner;
    }

    final ChildRevealAnimator owner;

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        int value = (Integer) animation.getAnimatedValue();
        owner.layoutParams.height = value;
        owner.container.setLayoutParams(owner.layoutParams);
    }
}
