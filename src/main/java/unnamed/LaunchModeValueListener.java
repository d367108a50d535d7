/*
 * Copies the photo grid's new count into activity.selectedCount, then recomputes the publish
 * state, so the submit listener later sees the current count.
 */
package unnamed;

import com.draberio.jianai360.activity.LaunchModeActivity;

public class LaunchModeValueListener implements PhotoGridLayout.OnCountChangedListener {
    final LaunchModeActivity activity;

    public LaunchModeValueListener(LaunchModeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCountChanged(int count) {
        activity.selectedCount = count;
        activity.updatePublishState();
    }
}
