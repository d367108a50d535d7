/*
 * Keeps a view at requested top and left offsets measured from a captured layout position.
 * captureOffsets records the view's current top and left as that base and reapplies the stored
 * offsets. The setters store a new offset and move the view only when the value changes, returning
 * whether it did.
 */
package unnamed;

import android.view.View;

class ViewOffsetHelper {
    private final View view;

    private int layoutTop;
    private int layoutLeft;
    private int offsetTop;
    private int offsetLeft;

    public ViewOffsetHelper(View view) {
        this.view = view;
    }

    public void captureOffsets() {
        layoutTop = view.getTop();
        layoutLeft = view.getLeft();

        applyOffsets();
    }

    // Shifts the view so it sits at the requested offsets relative to its captured layout position.
    private void applyOffsets() {
        // Moves the view by the gap between the wanted offset and its current displacement: with
        // layoutTop 100, the top now at 110 and offsetTop 25, it shifts by 15 to reach 125.
        ViewPropertyCompat.offsetTopAndBottom(view, offsetTop - (view.getTop() - layoutTop));
        ViewPropertyCompat.offsetLeftAndRight(view, offsetLeft - (view.getLeft() - layoutLeft));
    }

    public boolean setTopAndBottomOffset(int offset) {
        if (this.offsetTop != offset) {
            this.offsetTop = offset;
            applyOffsets();
            return true;
        }
        return false;
    }

    public boolean setLeftAndRightOffset(int offset) {
        if (this.offsetLeft != offset) {
            this.offsetLeft = offset;
            applyOffsets();
            return true;
        }
        return false;
    }

    /**
     * Returns the last requested offset, not one measured from the view.
     */
    public int getTopAndBottomOffset() {
        return offsetTop;
    }
}
