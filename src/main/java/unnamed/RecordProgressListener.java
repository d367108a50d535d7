/*
 * Tracks progress of the current segment against the activity's minimum and maximum durations. It
 * toggles hasPending and the delete button background when crossing the minimum, and ends the
 * segment at the maximum.
 */
package unnamed;

import com.draberio.jianai360.activity.VideoRecordActivity;

public class RecordProgressListener implements ProgressTracker.ProgressListener {
    final VideoRecordActivity activity;

    public RecordProgressListener(VideoRecordActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onSegmentProgress(long progress) {
        //到达最少录制时长后，激活按钮
        if(progress >= activity.getMinDuration()*1000){
            // Progress is compared with the duration times 1000, so a minimum of 3 gives a
            // threshold of 3000. The hasPending check makes the background change happen once per
            // crossing, not on every update.
            if(!activity.hasPending) {
                activity.hasPending = true;
                activity.deleteButton.setBackgroundResource(2130838142);
            }

            //到达最长录制时长后，完成操作并停止进度
            if(progress >= activity.getMaxDuration()*1000 && activity.recordStartTime > 0){
                // The recordStartTime check requires a started segment before finishSegment runs
                // and the tailoring bar stops.
                activity.finishSegment();
                activity.tailoringBar.stop();
            }
        }else {
            // Below the minimum, hasPending is cleared, so RecordDoneClickListener shows the hint
            // instead of submitting.
            if(activity.hasPending) {
                activity.hasPending = false;
                activity.deleteButton.setBackgroundResource(2130838141);
            }
        }
    }
}
