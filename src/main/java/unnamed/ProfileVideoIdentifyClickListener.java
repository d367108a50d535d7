/*
 * Opens the video verification flow from a profile, picking the page by the shared videoInfo
 * state.
 */
package unnamed;

import android.view.View;

import com.draberio.jianai360.Module.IdentifyManager;
import com.draberio.jianai360.activity.Identifications.VideoIdentifyActivity;
import com.draberio.jianai360.activity.Identifications.VideoStatusActivity;
import com.draberio.jianai360.activity.userProfile.UserProfileActivity;

public class ProfileVideoIdentifyClickListener implements View.OnClickListener {
    final UserProfileActivity activity;

    public ProfileVideoIdentifyClickListener(UserProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // States 1 and 2 open the status page. Any other state, such as 0, opens the identify
        // page.
        if(IdentifyManager.videoInfo.video_state == 2 || IdentifyManager.videoInfo.video_state == 1) {
            activity.openActivity(VideoStatusActivity.class);
        }
        else{
            activity.openActivity(VideoIdentifyActivity.class);
        }
    }
}
