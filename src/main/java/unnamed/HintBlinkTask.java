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
        if (owner.elapsedMillis > owner.limitSeconds * 1000 - 50) {
            owner.blinkView.setVisibility(View.VISIBLE);
        } else {
            owner.blinkView.setVisibility((owner.blinkView.getVisibility() == View.VISIBLE) ? View.INVISIBLE : View.VISIBLE);
        }
        // Both branches request the next run, so the loop keeps going until scheduling is stopped.
        owner.scheduleBlink();
    }
}
