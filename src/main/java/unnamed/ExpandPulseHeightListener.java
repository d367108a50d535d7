/*
 * On each frame of the pulse-style expansion, writes the animated height, rising from 0 to
 * targetHeight, into the owner's cached layout params and reapplies them to the container.
 */
package unnamed;

import android.animation.ValueAnimator;

class ExpandPulseHeightListener implements ValueAnimator.AnimatorUpdateListener {
    ExpandPulseHeightListener(ChildRevealAnimator owner) {
        this.owner = owner;
    }

    final ChildRevealAnimator owner;

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        int height = (Integer) animation.getAnimatedValue();
        owner.layoutParams.height = height;
        owner.container.setLayoutParams(owner.layoutParams);
    }
}
