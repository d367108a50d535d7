/*
 * Drag callback for a SwipeDismissBehavior that moves a view only horizontally, then slides it one
 * width away or back to where the drag began. b(View, int) records activePointerId and
 * originalLeft when a drag begins; a(View, int) refuses a new capture while activePointerId is
 * set, and the release handler a(View, float, float) clears it. Horizontal positions are clamped
 * to a window of one width around originalLeft chosen by behavior.d and by gx.e(child) == 1
 * (isRtl). The vertical position stays fixed, and alpha follows the distance dragged.
 */
package unnamed;

import android.support.design.widget.SwipeDismissBehavior;
import android.view.View;
import android.view.ViewParent;

public class SwipeDismissCallback extends jn.a {
    /**
     * The child's left edge when the drag began; the clamp window, the dismiss distance and the
     * alpha thresholds are all measured from it.
     */
    private int originalLeft;
    /**
     * -1 when no drag is active.
     */
    private int activePointerId = -1;
    final SwipeDismissBehavior behavior;

    public SwipeDismissCallback(SwipeDismissBehavior behavior)
    {
        this.behavior = behavior;
    }

    @Override
    public boolean a(View child, int pointerId) {
        return this.activePointerId == -1 && this.behavior.a(child);
    }

    @Override
    public void b(View child, int activePointerId) {
        // Asks the ancestors not to intercept touch events for the rest of this gesture.
        this.activePointerId = activePointerId;
        this.originalLeft = child.getLeft();
        ViewParent parent = child.getParent();
        if(parent != null)
        {
            parent.requestDisallowInterceptTouchEvent(true);
        }

    }

    /**
     * Passes the state to behavior.c only when it is set.
     */
    @Override
    public void a(int state) {
        if(this.behavior.c != null)
        {
            this.behavior.c.a(state);
        }
    }

    /**
     * Dismissing targets one full width past originalLeft on the side the view moved to; example:
     * originalLeft 0, width 300, left -40 gives -300, and left 40 or 0 gives 300. Otherwise the
     * target is originalLeft. If behavior.b.a accepts the target, gx.a gets a new behavior.b built
     * from the child and the dismiss flag; if not and dismissing, behavior.c.a(child) runs at
     * once.
     */
    @Override
    public void a(View child, float xVel, float yVel) {
        int targetLeft;
        this.activePointerId = -1;
        int childWidth = child.getWidth();
        boolean dismiss = false;
        if(this.shouldDismiss(child, xVel))
        {

            targetLeft = (child.getLeft() < this.originalLeft) ? this.originalLeft - childWidth : this.originalLeft + childWidth;
            dismiss = true;
        } else
        {
            targetLeft = this.originalLeft;
        }

        if(this.behavior.b.a(targetLeft, child.getTop()))
        {
            gx.a(child, this.behavior. new b(child, dismiss));
        } else
        if(dismiss && this.behavior.c != null)
        {
            this.behavior.c.a(child);
        }

    }

    /**
     * A non-zero velocity decides by direction alone: behavior.d of 2 accepts either sign, 0 needs
     * xVel > 0 (xVel < 0 when isRtl), 1 the reverse, and any other value none, so a fling the
     * wrong way returns false however far the view went. At zero velocity the distance must reach
     * width times behavior.e; example: width 300 and e 0.5 need |left - originalLeft| >= 150.
     */
    private boolean shouldDismiss(View child, float xVel) {
        if(xVel != 0.0F)
        {
            int directions = gx.e(child);
            boolean isRtl = directions == 1;
            return this.behavior.d == 2 ? true : (this.behavior.d == 0 ? (isRtl) ? xVel < 0.0F : xVel > 0.0F : (this.behavior.d == 1 ? (isRtl) ? xVel > 0.0F : xVel < 0.0F : false));
        }

        int distance = child.getLeft() - this.originalLeft;
        int thresholdDistance = Math.round((float) child.getWidth() * this.behavior.e);
        return Math.abs(distance) >= thresholdDistance;
    }

    /**
     * Reports the child's width, the same span used for the clamp window.
     */
    @Override
    public int b(View child) {
        return child.getWidth();
    }

    /**
     * behavior.d of 0 allows [originalLeft, originalLeft + width] (mirrored when isRtl), 1 the
     * opposite side, and any other value both sides. Example: originalLeft 0, width 300, d 0, not
     * RTL: a proposed left of -50 is passed with min 0 and max 300 to SwipeDismissBehavior.a.
     */
    @Override
    public int b(View child, int left, int dx) {
        int min, max;
        int directions = gx.e(child);
        boolean isRtl = directions == 1;
        if(this.behavior.d == 0)
        {
            if(isRtl)
            {
                min = this.originalLeft - child.getWidth();
                max = this.originalLeft;
            } else
            {
                min = this.originalLeft;
                max = this.originalLeft + child.getWidth();
            }
        } else
        if(this.behavior.d == 1)
        {
            if(isRtl)
            {
                min = this.originalLeft;
                max = this.originalLeft + child.getWidth();
            } else
            {
                min = this.originalLeft - child.getWidth();
                max = this.originalLeft;
            }
        } else
        {
            min = this.originalLeft - child.getWidth();
            max = this.originalLeft + child.getWidth();
        }

        return SwipeDismissBehavior.a(min, left, max);
    }

    /**
     * Ignores the proposed top and keeps the current one.
     */
    @Override
    public int a(View child, int top, int dy) {
        return child.getTop();
    }

    /**
     * Alpha is 1 up to originalLeft + width * behavior.f, 0 from originalLeft + width *
     * behavior.g, and in between 1 minus SwipeDismissBehavior.b's result, passed through
     * SwipeDismissBehavior.a with 0 and 1. When f and g are not negative, both thresholds lie at
     * or right of originalLeft, so a drag to the left keeps alpha at 1.
     */
    @Override
    public void a(View view, int left, int top, int dx, int dy) {
        float startAlphaSwipeDistance = (float)this.originalLeft + (float) view.getWidth() * this.behavior.f;
        float endAlphaSwipeDistance = (float)this.originalLeft +(float) view.getWidth() * this.behavior.g;
        if((float)left <= startAlphaSwipeDistance)
        {
            view.setAlpha(1.0F);
        } else
        if((float)left >= endAlphaSwipeDistance)
        {
            view.setAlpha(0.0F);
        } else
        {
            float distance = SwipeDismissBehavior.b(startAlphaSwipeDistance, endAlphaSwipeDistance, (float) left);
            view.setAlpha(SwipeDismissBehavior.a(0.0F, 1.0F - distance, 1.0F));
        }
    }
}
