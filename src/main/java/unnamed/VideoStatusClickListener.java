/*
 * Click listener that opens VideoIdentify2Activity through the VideoStatusActivity's openActivity
 * helper, passing only the class and no extra data.
 */
package unnamed;

import android.view.View;

import com.draberio.jianai360.activity.Identifications.VideoIdentify2Activity;
import com.draberio.jianai360.activity.Identifications.VideoStatusActivity;

public class VideoStatusClickListener implements View.OnClickListener {
    final VideoStatusActivity activity;

    public VideoStatusClickListener(VideoStatusActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.openActivity(VideoIdentify2Activity.class);
    }
}
