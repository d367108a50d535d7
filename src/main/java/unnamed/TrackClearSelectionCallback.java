/*
 * When the popup is cancelled, clears the activity's item selected for deletion.
 */
package unnamed;

import com.draberio.jianai360.activity.track.UserTrackActivity;

public class TrackClearSelectionCallback implements AnimatedPopupView.OnCancelListener
{
    final UserTrackActivity activity;

    public TrackClearSelectionCallback(UserTrackActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onCancel(boolean animate)
    {
        activity.deleteItem = null;
    }
}
