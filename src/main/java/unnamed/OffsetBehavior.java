/*
 * A CoordinatorLayout behavior that lays the child out normally and then shifts it by an offset. A
 * vertical offset requested before the first layout is kept and applied once onLayoutChild has
 * created the offset helper.
 */
package unnamed;

import android.content.Context;
import android.support.design.widget.CoordinatorLayout;
import android.util.AttributeSet;
import android.view.View;

public class OffsetBehavior<V extends View> extends CoordinatorLayout.Behavior<V> {
    /**
     * Created on the first onLayoutChild call; until then, offsets are only stored.
     */
    private ViewOffsetHelper offsetHelper;
    /**
     * Vertical offset stored by setVerticalOffset before any layout; it is applied on the next
     * layout and reset to 0.
     */
    private int pendingOffset = 0;
    private int pendingOffsetDelta = 0;

    public OffsetBehavior() {
    }

    public OffsetBehavior(Context context, AttributeSet attr) {
        super(context, attr);
    }

    @Override // android.support.design.widget.CoordinatorLayout.Behavior
    public boolean onLayoutChild(CoordinatorLayout parent, V child, int layoutDirection) {
        // The normal layout comes first, so the offsets are applied on top of the position the
        // parent assigns.
        layoutChild(parent, child, layoutDirection);
        if (this.offsetHelper == null) {
            this.offsetHelper = new ViewOffsetHelper(child);
        }
        // captureOffsets runs after every layout, before any pending offset is applied.
        this.offsetHelper.captureOffsets();
        if (this.pendingOffset != 0) {
            this.offsetHelper.setTopAndBottomOffset(this.pendingOffset);
            this.pendingOffset = 0;
        }
        if (this.pendingOffsetDelta != 0) {
            this.offsetHelper.setLeftAndRightOffset(this.pendingOffsetDelta);
            this.pendingOffsetDelta = 0;
        }
        return true;
    }

    protected void layoutChild(CoordinatorLayout parent, V child, int layoutDirection) {
        parent.onLayoutChild(child, layoutDirection);
    }

    /**
     * After the first layout, the helper applies the offset right away and its result is returned.
     * Before the first layout, the offset is stored and false is returned.
     */
    public boolean setVerticalOffset(int offset) {
        if (this.offsetHelper != null) {
            return this.offsetHelper.setTopAndBottomOffset(offset);
        }
        this.pendingOffset = offset;
        return false;
    }

    /**
     * Returns 0 until the first layout has created the helper.
     */
    public int getVerticalOffset() {
        if (this.offsetHelper != null) {
            return this.offsetHelper.getTopAndBottomOffset();
        }
        return 0;
    }
}
