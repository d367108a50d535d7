/*
 * On each run, toggles the tracker's cursor visibility, or holds it visible near the limit, and
 * then calls updateCursor.
 */
package unnamed;

import android.view.View;

class HintBlinkTask implements Runnable {
    final ProgressTracker owner;

    HintBlinkTask(ProgressTracker tracker) {
        owner = tracker;
    }

    @Override
    public void run() {
        // near the limit the hint stays visible, otherwise it blinks
        if (owner.totalElapsed > owner.totalMs * 1000 - 50) {
            // With totalMs = 10, any totalElapsed above 9950 keeps the cursor shown instead of
            // toggling it.
            owner.cursor.setVisibility(View.VISIBLE);
        } else {
            // Unlike GONE, INVISIBLE keeps the cursor's space, so the layout does not shift while
            // it blinks.
            owner.cursor.setVisibility((owner.cursor.getVisibility() == View.VISIBLE) ? View.INVISIBLE : View.VISIBLE);
        }
        owner.updateCursor();
    }
}
