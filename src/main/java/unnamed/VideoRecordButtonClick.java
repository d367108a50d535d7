/*
 * Forwards clicks on the record button to the activity's toggleRecording, which decides whether to
 * start or stop.
 */
package unnamed;

import android.view.View;

import com.draberio.jianai360.activity.VideoRecordActivity;

public class VideoRecordButtonClick implements View.OnClickListener {
    final VideoRecordActivity activity;

    public VideoRecordButtonClick(VideoRecordActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.toggleRecording();
    }
}
