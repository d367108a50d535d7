/*
 * Reads the shared IdentifyManager.videoInfo at click time, not when the listener is built, so
 * each tap follows the current review state.
 */
package unnamed;

import android.view.View;

import com.draberio.jianai360.Module.IdentifyManager;
import com.draberio.jianai360.activity.ActivityBase;
import com.draberio.jianai360.activity.Identifications.VideoIdentifyActivity;
import com.draberio.jianai360.activity.Identifications.VideoStatusActivity;

/**
 * Like TelVerifyClickListener: a video check under review opens its status, otherwise the
 * identification screen.
 */
public class VideoVerifyClickListener implements View.OnClickListener {
    final ActivityBase activity;

    public VideoVerifyClickListener(ActivityBase activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Only video_state 1 opens the status screen; every other value, 0 included, opens
        // identification. videoInfo must be non-null here.
        activity.openActivity(IdentifyManager.videoInfo.video_state == 1 ? VideoStatusActivity.class : VideoIdentifyActivity.class);
    }
}
