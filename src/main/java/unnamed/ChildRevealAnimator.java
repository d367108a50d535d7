/*
 * Runs two show sequences and one hide sequence on a FrameLayout's children, driving the container
 * height through its cached layout params. expandAndPop and expandAndPulse make every child
 * transparent and grow the height from 0 to targetHeight over 300 ms. Their end listeners then
 * post popInChild or pulseChild for child i after i*100 ms. fadeOutAndCollapse fades all children
 * to zero alpha, and FadeOutEndListener then calls collapse to shrink the height back to 0.
 * Callback.onShown is raised by a runnable posted for the last child, and onCollapsed when the
 * collapse animator ends.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;

/*
Animates a container's children: either expand the container and reveal the children one by one,
or fade the children out and collapse the container.
 */
public class ChildRevealAnimator {
    /**
     * The container must already have layout params here; every height animation writes into this
     * one cached object and reapplies it.
     */
    public ChildRevealAnimator(FrameLayout container, Callback callback, int childrenHeight) {
        this.container = container;
        this.callback = callback;
        this.targetHeight = childrenHeight;
        layoutParams = container.getLayoutParams();
    }

    /**
     * onShown fires from the last child's show sequence; onCollapsed fires once the height has
     * animated back to 0 after fadeOutAndCollapse.
     */
    public interface Callback {
        public void onShown();

        public void onCollapsed();
    }

    Callback callback;
    FrameLayout container;
    /**
     * Full expanded height in pixels, supplied by the caller rather than measured.
     */
    int targetHeight;
    ViewGroup.LayoutParams layoutParams;

    public void fadeOutAndCollapse() {
        // Animates an integer from 255 down to 0; FadeUpdateListener divides it by TOTAL_ALPHA, so
        // a value of 128 gives every child an alpha of about 0.5.
        ValueAnimator animator = ValueAnimator.ofInt(TOTAL_ALPHA, 0);
        animator.setDuration(FADE_DURATION);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(new FadeUpdateListener(this));
        animator.start();

        animator.addListener(new FadeOutEndListener(this));
    }

    void collapse() {
        ValueAnimator animator = ValueAnimator.ofInt(targetHeight, 0);
        animator.setDuration(COLLAPSE_DURATION);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addUpdateListener(new CollapseHeightListener(this));
        animator.start();
        animator.addListener(new CollapseEndListener(this));
    }

    public void expandAndPop() {
        // Children start invisible, so each one appears only when its own pop sequence sets its
        // alpha back to 1.
        for (int i = 0; i < container.getChildCount(); ++i) {
            container.getChildAt(i).setAlpha(0f);
        }

        // Height is forced to 0 before the container becomes visible, so nothing shows at full
        // size before the animator's first frame.
        layoutParams.height = 0;
        container.setLayoutParams(layoutParams);
        container.setVisibility(View.VISIBLE);

        ValueAnimator animator = ValueAnimator.ofInt(0, targetHeight);
        animator.setDuration(EXPAND_DURATION);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(new ExpandPopHeightListener(this));
        animator.start();
        animator.addListener(new ExpandPopEndListener(this));
    }

    /**
     * Timeline for one child from the moment this runs: it fades in over 200 ms while scaling from
     * 0.2 to full size over 300 ms. At 300, 400, 500 and 600 ms it then alternates 100 ms
     * scale-ups to 1.06 with scale-downs back to 1.
     */
    void popInChild(final int childIndex) {
        AlphaAnimation enterAlpha = new AlphaAnimation(0f, 1f);
        enterAlpha.setDuration(200);
        enterAlpha.setRepeatCount(0);

        ScaleAnimation enterScale = new ScaleAnimation(0.2f, 1, 0.2f, 1,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        enterScale.setDuration(300);
        enterScale.setRepeatCount(0);

        AnimationSet startAni = new AnimationSet(true);
        final float POP_SCALE = 1.06f;
        final int POP_DURATION = 100;

        startAni.addAnimation(enterAlpha);
        startAni.addAnimation(enterScale);

        final Animation popUpSmall = new ScaleAnimation(1, POP_SCALE, 1, POP_SCALE,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        popUpSmall.setDuration(POP_DURATION);
        popUpSmall.setRepeatCount(0);

        final Animation popDownSmall = new ScaleAnimation(POP_SCALE, 1, POP_SCALE, 1,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        popDownSmall.setDuration(POP_DURATION);
        popDownSmall.setRepeatCount(0);

        final View view = container.getChildAt(childIndex);

        // Alpha is restored to 1 because it was set to 0 before the expansion; the visible fade-in
        // comes from the AlphaAnimation started next.
        view.setAlpha(1f);

        view.startAnimation(startAni);

        view.postDelayed(new ScaleUpFirstStarter(this, view, popUpSmall),
                ENTER_DURATION);
        view.postDelayed(new ScaleDownFirstStarter(this, view, popDownSmall),
                ENTER_DURATION + POP_DURATION);
        view.postDelayed(new ScaleUpSecondStarter(this, view, popUpSmall),
                ENTER_DURATION + POP_DURATION * 2);
        view.postDelayed(new ScaleDownSecondStarter(this, view, popDownSmall),
                ENTER_DURATION + POP_DURATION * 3);
        // Only the last index notifies. With three children, the last one starts 200 ms after the
        // expansion ends, so onShown fires 500 ms later, 700 ms after the expansion ends.
        if (childIndex == container.getChildCount() - 1) {
            view.postDelayed(new PopInEndNotifier(this),
                    ENTER_DURATION + POP_DURATION * 2);
        }
    }

    static final int TOTAL_ALPHA = 255;

    static final int FADE_DURATION = 300;
    static final int COLLAPSE_DURATION = 300;

    static final int EXPAND_DURATION = 300;
    /**
     * Stagger between children: child i starts i times this many milliseconds after the expansion
     * ends.
     */
    static final int CHILD_DELAY = 100;
    static final int ENTER_DURATION = 300;

    public void expandAndPulse() {
        for (int i = 0; i < container.getChildCount(); ++i) {
            container.getChildAt(i).setAlpha(0f);
        }

        layoutParams.height = 0;
        container.setLayoutParams(layoutParams);
        container.setVisibility(View.VISIBLE);

        ValueAnimator animator = ValueAnimator.ofInt(0, targetHeight);
        animator.setDuration(EXPAND_DURATION);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(new ExpandPulseHeightListener(this));
        animator.start();
        animator.addListener(new ExpandPulseEndListener(this));
    }

    /**
     * Timeline for one child: it fades in over 300 ms while scaling from 1 to 1.03 over 150 ms; at
     * 300 ms PulseStarter runs a 150 ms scale from 1.03 back to 1.
     */
    void pulseChild(final int childIndex) {
        AlphaAnimation enterAlpha = new AlphaAnimation(0f, 1f);
        enterAlpha.setDuration(ENTER_DURATION);
        enterAlpha.setRepeatCount(0);

        ScaleAnimation enterScale = new ScaleAnimation(1, 1.03f, 1, 1.03f,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        enterScale.setDuration(ENTER_DURATION / 2);
        enterScale.setRepeatCount(0);

        AnimationSet startAni = new AnimationSet(true);
        final float POP_SCALE = 1.03f;
        final int POP_DURATION = 150;

        startAni.addAnimation(enterAlpha);
        startAni.addAnimation(enterScale);


        final Animation popDownSmall = new ScaleAnimation(POP_SCALE, 1, POP_SCALE, 1,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        popDownSmall.setDuration(POP_DURATION);
        popDownSmall.setRepeatCount(0);

        final View view = container.getChildAt(childIndex);

        view.setAlpha(1f);

        view.startAnimation(startAni);

        view.postDelayed(new PulseStarter(this, view, popDownSmall),
                ENTER_DURATION);
        // For the last child, onShown is posted at 300 ms, the same moment its final scale-down
        // starts.
        if (childIndex == container.getChildCount() - 1) {
            view.postDelayed(new PulseEndNotifier(this),
                    ENTER_DURATION);
        }
    }
}
