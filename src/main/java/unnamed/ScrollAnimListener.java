/*
 * Applies each animated value as the content's left margin; on the frame that reaches
 * scrollTarget, it disposes of the animator and decides what comes next.
 */
package unnamed;

import android.animation.ValueAnimator;

class ScrollAnimListener implements ValueAnimator.AnimatorUpdateListener
{
    final AutoScrollView owner;

    ScrollAnimListener(AutoScrollView owner)
    {
        this.owner = owner;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        int currentX = (Integer) animation.getAnimatedValue();
        owner.contentParams.leftMargin = currentX;
        owner.content.setLayoutParams(owner.contentParams);
        // ValueAnimator's final frame delivers the exact end value, so this equality marks the end
        // of each animation.
        if (currentX == owner.scrollTarget) {
            if (owner.scrollAnimator != null) {
                owner.scrollAnimator.removeAllUpdateListeners();
                owner.scrollAnimator.cancel();
                owner.scrollAnimator = null;
            }
            // Only scrollStep's exit step ends below minScroll, so that case finishes; any other
            // stop rests 3 seconds before the next step.
            if (currentX < owner.minScroll) {
                if (owner.scrollListener != null) {
                    owner.scrollListener.onScrollFinished();
                }
            } else {
                owner.postDelayed(owner.delayedScrollTask, 3000);
            }
        }
    }
}
