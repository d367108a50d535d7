/*
 * Receives recorder events for the video recording screen. onPreviewReady is handled but leaves
 * the activity unchanged.
 */
package unnamed;

import com.draberio.jianai360.activity.VideoRecordActivity;

public class VideoRecordCallback implements VideoRecordHelper.RecordListener {
    final VideoRecordActivity activity;

    public VideoRecordCallback(VideoRecordActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onPreviewReady() {
    }
}
