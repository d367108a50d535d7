/*
 * Switches the camera on the video recording screen, reaching through the activity's recorder
 * field to the inner recorder object that does the switch.
 */
package unnamed;

import android.view.View;

import com.draberio.jianai360.activity.VideoRecordActivity;

public class RecordActionClickListener implements View.OnClickListener {
    final VideoRecordActivity activity;

    public RecordActionClickListener(VideoRecordActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.recorder.recorder.switchCamera();
    }
}
