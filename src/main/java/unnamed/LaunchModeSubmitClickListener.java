/*
 * Publishes a post on click after showing the loading indicator. With photos selected, it resets
 * the activity's upload bookkeeping and starts one UploadManager.UploadCommon call per photo path;
 * with none, it sends the content text and an empty int array straight to UserMgr.AddMode.
 */
package unnamed;

import android.view.View;

import com.draberio.jianai360.Event.UploadResultEvent;
import com.draberio.jianai360.Module.UploadManager;
import com.draberio.jianai360.Module.UserMgr;
import com.draberio.jianai360.activity.LaunchModeActivity;

public class LaunchModeSubmitClickListener implements View.OnClickListener {
    final LaunchModeActivity activity;

    public LaunchModeSubmitClickListener(LaunchModeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showLoading();
        // With photos selected, upload them first; otherwise post the text alone
        if (activity.selectedCount > 0) {
            activity.paths = activity.imagePicker.getPhotoPaths();
            // Sized to the path count and paired with uploadedCount reset to 0, giving fresh state
            // for the uploads started below.
            activity.uploadResults = new UploadResultEvent[activity.paths.length];
            activity.uploadedCount = 0;
            for (int i = 0; i < activity.paths.length; i++) {
                UploadManager.UploadCommon(3, activity.paths[i]);
            }
        } else {
            UserMgr.AddMode(activity.contentEdit.getText().toString(), new int[0]);
        }
    }
}
