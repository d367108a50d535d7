/*
 * Chooses the video identification page on click from the shared IdentifyManager.videoInfo, read
 * at that moment: video_state 1 opens VideoStatusActivity, and any other value opens
 * VideoIdentifyActivity. videoInfo must already be set, because it is dereferenced without a
 * check.
 */
package unnamed;

import android.view.View;

import com.draberio.jianai360.Module.IdentifyManager;
import com.draberio.jianai360.activity.Identifications.VideoIdentifyActivity;
import com.draberio.jianai360.activity.Identifications.VideoStatusActivity;
import com.draberio.jianai360.activity.WomanZhiShuActivity;

public class ZhiShuVideoIdentifyClickListener implements View.OnClickListener {

    final WomanZhiShuActivity activity;

    public ZhiShuVideoIdentifyClickListener(WomanZhiShuActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (IdentifyManager.videoInfo.video_state == 1)
            activity.openActivity(VideoStatusActivity.class);
        else
            activity.openActivity(VideoIdentifyActivity.class);
    }
}
