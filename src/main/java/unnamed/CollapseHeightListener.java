/*
 * On each frame of the collapse animator, writes the animated integer into the owner's cached
 * layout params and reapplies them, shrinking the container from targetHeight toward 0.
 */
package unnamed;

import android.animation.ValueAnimator;

class CollapseHeightListener implements ValueAnimator.AnimatorUpdateListener {
    CollapseHeightListener(ChildRevealAnimator owner) {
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
