/*
 * Drives the shutter button on both press and release. A long press records one segment until
 * release. A release within 400 ms keeps recording and sets finishing, and the next press ends
 * that segment.
 */
package unnamed;

import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.draberio.jianai360.activity.VideoRecordActivity;

public class RecordTouchListener implements View.OnTouchListener {
    final VideoRecordActivity activity;

    public RecordTouchListener(VideoRecordActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // On press, one of three cases runs, in this order: end a tap-started segment, reset a
        // running recording, or start a new one.
        if(event.getAction()==MotionEvent.ACTION_DOWN) {
            // finishing was set by an earlier short release. The press clears it, restores the
            // shutter background and finishes the segment.
            if(activity.finishing){
                long duration = System.currentTimeMillis() - activity.recordStartTime;
                Log.d("MotionEvent.ACTION_DOWN",duration +"");
                activity.finishing = false;
                activity.shutterButton.setBackgroundResource(2130838146);
                activity.finishSegment();
            }else if(activity.isRecording){
                activity.resetRecordButton();
            }else {
                activity.startRecording();
            }
        }else if(event.getAction()==MotionEvent.ACTION_UP && activity.recordStartTime > 0) {
            long duration = System.currentTimeMillis() - activity.recordStartTime;
            Log.d("MotionEvent.ACTION_UP",duration +"");
            // For example, a release 250 ms after the start counts as a tap and recording
            // continues, while one at 1200 ms ends the segment.
            if(duration < 400){
                activity.finishing = true;
                activity.shutterButton.setBackgroundResource(2130838147);
            }else {
                activity.finishSegment();
            }
        }

        // Returning true consumes every event. Without it, returning false on ACTION_DOWN would
        // stop the view from receiving the matching ACTION_UP.
        return true;
    }
}
