/*
 * Advances the video identification flow: a click opens VideoIdentify2Activity and finishes the
 * current activity, so Back does not return to this step.
 */
package unnamed;

import android.view.View;

import com.draberio.jianai360.activity.Identifications.VideoIdentify2Activity;
import com.draberio.jianai360.activity.Identifications.VideoIdentifyActivity;

public class VideoIdentifyNextClickListener implements View.OnClickListener {

    final VideoIdentifyActivity activity;

    public VideoIdentifyNextClickListener(VideoIdentifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.openActivity(VideoIdentify2Activity.class);
        activity.finish();
    }
}
