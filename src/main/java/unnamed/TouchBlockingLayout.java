/*
 * A LinearLayout whose children stop receiving touches while its block counter is positive. Calls
 * to block and unblock must pair, so nested callers each add one and remove one.
 */
package unnamed;

import android.content.Context;
import android.util.Log;
import android.view.MotionEvent;
import android.widget.LinearLayout;

public class TouchBlockingLayout extends LinearLayout {

    public TouchBlockingLayout(Context context) {
        super(context);
    }

    int blockCount = 0;

    public void block() {
        blockCount++;
    }

    public void unblock() {
        blockCount--;
        // A negative count is only logged here and is not reset.
        if (blockCount < 0) {
            Log.e("UnBlockTouch", "mis match");
        }
    }

    // Swallow all touches while at least one block is active.
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return blockCount > 0;
    }
}
