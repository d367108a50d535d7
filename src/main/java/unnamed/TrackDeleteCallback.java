/*
 * Handles the delete confirmation dialog. Button 1 shows a toast and asks the track manager to
 * delete the selected item by its id; any other button drops the selection.
 */
package unnamed;

import com.draberio.jianai360.Module.TrackManager;
import com.draberio.jianai360.activity.track.UserTrackActivity;

public class TrackDeleteCallback implements ConfirmDialog.ConfirmDialogListener
{
    final UserTrackActivity activity;

    public TrackDeleteCallback(UserTrackActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onButtonClick(int btn)
    {
        // This runs for every button, before either branch.
        activity.popPageIfIdle();
        if (btn == 1)
        {
            activity.showToast("删除");
            TrackManager.TrackDelete(activity.deleteItem.dt_id);
        }
        else
        {
            activity.deleteItem = null;
        }
    }
}
