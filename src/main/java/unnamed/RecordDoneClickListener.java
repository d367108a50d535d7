/*
 * Handles the done button while recording. Once hasPending is set, it submits the recording to
 * VideoSubmitActivity, and otherwise it briefly shows the info bar as a hint.
 */
package unnamed;

import android.view.View;

import com.draberio.jianai360.activity.VideoRecordActivity;
import com.draberio.jianai360.activity.VideoSubmitActivity;

public class RecordDoneClickListener implements View.OnClickListener {
    final VideoRecordActivity activity;

    public RecordDoneClickListener(VideoRecordActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // RecordProgressListener sets hasPending once progress reaches the minimum duration.
        if(activity.hasPending){
            // A single segment is submitted directly from tempFiles. Two or more are merged by
            // VideoMergeTask on a background thread, and the merged file is submitted after that.
            if(activity.tailoringBar.getSegCount() == 1){
                VideoSubmitActivity.start(activity, activity.tempFiles.get(0),1);
            }else {
                // The merged file is named from the segment prefix, e.g. prefix "/x/rec" gives
                // "/x/rec.mp4".
                final String outputName = activity.segmentPathPrefix + ".mp4";

                activity.showLoadingDialog("正在生成...");
                new VideoMergeTask(this, outputName).execute("");
            }
        }else {
            activity.infoBar.setVisibility(View.VISIBLE);
            // HideHintRunnable hides the bar again after 2000 ms.
            activity.infoBar.postDelayed(new HideHintRunnable(this), 2000);
        }
    }
}
