/*
 * Hides the recording screen's info bar. RecordDoneClickListener posts it 2000 ms after showing
 * the bar, so the hint disappears two seconds later.
 */
package unnamed;

import android.view.View;

class HideHintRunnable implements Runnable {
    final RecordDoneClickListener clickListener;

    HideHintRunnable(RecordDoneClickListener recorddoneclicklistener) {
        this.clickListener = recorddoneclicklistener;
    }

    @Override
    public void run() {
        clickListener.activity.infoBar.setVisibility(View.GONE);
    }
}
