/*
 * When the popup is cancelled, drops the activity's pending reward item and its reward callback,
 * the same reset the reward dialog does when declined.
 */
package unnamed;

import com.draberio.jianai360.activity.track.UserTrackActivity;

public class TrackClearPendingCallback implements AnimatedPopupView.OnCancelListener
{
    final UserTrackActivity activity;

    public TrackClearPendingCallback(UserTrackActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onCancel(boolean animate)
    {
        activity.rewardItem = null;
        activity.rewardCallback = null;
    }
}
