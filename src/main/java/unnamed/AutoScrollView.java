/*
 * Slides one content view in from the right edge, then moves it left one view-width at a time with
 * three-second rests until it leaves the left edge, and finally reports completion through
 * ScrollListener. setContent starts the cycle: slideIn and scrollStep each pass a start and end
 * left margin to animateScroll. ScrollAnimListener applies each frame and, at scrollTarget, either
 * posts ScrollBackTask or calls onScrollFinished. pause and resume share the paused and
 * pendingResume flags with ScrollBackTask, so a step that falls due during a pause runs on resume.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Build;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Interpolator;
import android.widget.FrameLayout;

/**
 * 自动滚动的容器
 */
public class AutoScrollView extends FrameLayout {

    ScrollListener scrollListener = null;
    boolean paused = false;
    /**
     * Set by ScrollBackTask when a step falls due during a pause; resume then starts that step
     * itself instead of resuming an animator.
     */
    boolean pendingResume = false;
    ValueAnimator scrollAnimator;
    View content;
    FrameLayout.LayoutParams contentParams;
    int scrollTarget;
    /**
     * Lowest left margin that keeps the content's right edge inside the view, or 0 for content
     * narrower than the view.
     */
    int minScroll;

    public AutoScrollView(Context context) {
        super(context);
    }

    public void setScrollListener(ScrollListener listener) {
        scrollListener = listener;
    }

    public void setContent(View content) {
        removeAllViews();
        // Drops a rest timer left from earlier content so it cannot step the new one.
        removeCallbacks(delayedScrollTask);
        this.content = content;
        content.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        contentParams = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        addView(content, contentParams);
        // Width and height are 0 before the first layout, so slideIn is posted once to run 100 ms
        // later.
        if (getWidth() > 0 && getHeight() > 0)
        {
            slideIn();
        } else {
            postDelayed(new ScrollInTask(this), 100);
        }
    }

    public void pause() {
        if (!paused) {
            // Animator pause exists only from API 19; below that the running animation finishes,
            // but the next step still waits for resume.
            if (scrollAnimator != null && Build.VERSION.SDK_INT >= 19) {
                scrollAnimator.pause();
            }
            paused = true;
        }
    }

    public void resume() {
        if (paused) {
            if (pendingResume) {
                pendingResume = false;
                scrollStep();
            } else {
                if (scrollAnimator != null && Build.VERSION.SDK_INT >= 19) {
                    scrollAnimator.resume();
                }
            }
            paused = false;
        }
    }

    Runnable delayedScrollTask = new ScrollBackTask(this);
    ValueAnimator.AnimatorUpdateListener animatorUpdateListener = new ScrollAnimListener(this);

    void animateScroll(int from, int to, int duration, Interpolator interpolator) {
        scrollTarget = to;
        if (scrollAnimator != null) {
            scrollAnimator.removeAllUpdateListeners();
            scrollAnimator.cancel();
        }
        scrollAnimator = ValueAnimator.ofInt(from, to);
        scrollAnimator.setDuration(duration);
        scrollAnimator.addUpdateListener(animatorUpdateListener);
        scrollAnimator.start();
    }

    void slideIn() {
        contentParams.topMargin = (getHeight() - content.getMeasuredHeight()) / 2;
        contentParams.leftMargin = getWidth();
        content.setLayoutParams(contentParams);
        // Width 400 with content 1000 gives -600; content 300 gives 100, clamped to 0.
        minScroll = getWidth() - content.getMeasuredWidth();
        if (minScroll > 0) {
            minScroll = 0;
        }
        animateScroll(getWidth(), 0, 1000, new AccelerateDecelerateInterpolator());
    }

    void scrollStep() {
        int nextTarget;
        // Width 400, content 1000: 0 steps to -400, then -800 clamps to -600, and from -600 this
        // exit step goes to -1000. That is fully off the left edge and below minScroll, which
        // ScrollAnimListener treats as the end. Narrower content exits straight after sliding in.
        if (scrollTarget == minScroll) {
            nextTarget = getWidth() - getWidth() - content.getMeasuredWidth();
        } else {
            nextTarget = scrollTarget - getWidth();
            if (nextTarget < minScroll) {
                nextTarget = minScroll;
            }
        }
        animateScroll(scrollTarget, nextTarget, 1000, new AccelerateDecelerateInterpolator());
    }

    public interface ScrollListener {
        public void onScrollFinished();
    }
}
