/*
 * Static helpers that each start a ValueAnimator between two values, with a given duration and
 * interpolator, and attach one update listener that writes the value into a view. The animators
 * start at once and are not returned, so callers cannot cancel or chain them.
 */
package unnamed;

import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.view.View;

public class ViewAnimations {
    /**
     * from and to are alpha bytes, 0..255, that the listener shifts into the top byte and adds to
     * color_h, so color_h should hold only RGB bits. For example, alpha 0x80 with 0x00FF0000 gives
     * 0x80FF0000.
     */
    public static void animateBackgroundColor(int from, int to, int duration, TimeInterpolator interpolator, View view, int color_h) {
        ValueAnimator animator = ValueAnimator.ofInt(from, to);
        animator.setDuration(duration);
        animator.setInterpolator(interpolator);
        animator.addUpdateListener(new BackgroundColorListener(view, color_h));
        animator.start();
    }

    /**
     * from and to run from 0 to 255, and the listener divides them by 255 on each frame.
     */
    public static void animateAlpha(int from, int to, int duration, TimeInterpolator interpolator, View view) {
        ValueAnimator animator = ValueAnimator.ofInt(from, to);
        animator.setDuration(duration);
        animator.setInterpolator(interpolator);
        animator.addUpdateListener(new AlphaUpdateListener(view));
        animator.start();
    }

    public static void animateScale(float from, float to, int duration, TimeInterpolator interpolator, View view) {
        ValueAnimator animator = ValueAnimator.ofFloat(from, to);
        animator.setDuration(duration);
        animator.setInterpolator(interpolator);
        animator.addUpdateListener(new ScaleUpdateListener(view));
        animator.start();
    }

    /**
     * from and to are in dp and are converted to pixels on each frame. Negative values move a
     * bottom-aligned view past its parent's bottom edge.
     */
    public static void animateBottomMargin(int from, int to, int duration, TimeInterpolator interpolator, View view) {
        ValueAnimator animator = ValueAnimator.ofInt(from, to);
        animator.setDuration(duration);
        animator.setInterpolator(interpolator);
        animator.addUpdateListener(new BottomMarginUpdateListener(view));
        animator.start();
    }
}
