/*
 * Builds an overlay with a 44 dp empty strip on top and, below it, a semi-transparent black area
 * that holds a TopBarView, then moves that view by animating its top margin. slideIn and slideOut
 * each cancel any running animation first, then run a 500 ms linear ValueAnimator over dpToPx(112)
 * whose updater writes the negated value into contentParams.topMargin. The shared animator field
 * holds the running animation, and the listeners clear it when it ends or is cancelled. When a
 * slideIn animation ends, the panel is also removed from its parent.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.graphics.Color;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.draberio.jianai360.activity.ActivityBase;

public class SlidingTopPanel extends RelativeLayout {

    LinearLayout.LayoutParams contentParams;
    TopBarView content;
    ValueAnimator animator = null;

    public SlidingTopPanel(ActivityBase atvt, FindFateView findFateView) {
        super(atvt);

        View view = new View(atvt);
        // Id 101 is what the dark area's BELOW rule refers to.
        view.setId(101);
        this.addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, DisplayUtil.dpToPx(44)));

        LinearLayout mid = new LinearLayout(atvt);
        mid.setBackgroundColor(Color.parseColor("#7f000000"));
        LayoutParams rlp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        rlp.addRule(ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
        rlp.addRule(BELOW, 101);
        this.addView(mid, rlp);

        content = new TopBarView(atvt, findFateView);
        contentParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        mid.addView(content, contentParams);
    }

    public void slideOut() {
        if (this.animator != null) {
            animator.cancel();
        }
        ValueAnimator animator = ValueAnimator.ofInt(DisplayUtil.dpToPx(112), 0);
        this.animator = animator;
        animator.setDuration(500);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(new SlideOutUpdater(this));
        animator.start();
        animator.addListener(new SlideOutListener(this));
    }

    public void slideIn() {
        if (this.animator != null) {
            animator.cancel();
        }

        ValueAnimator animator = ValueAnimator.ofInt(0, DisplayUtil.dpToPx(112));
        this.animator = animator;
        animator.setDuration(500);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(new SlideInUpdater(this));
        animator.addListener(new SlideInListener(this));
        animator.start();
    }
}
