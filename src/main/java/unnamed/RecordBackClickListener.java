/*
 * Handles the back button of the recording screen. With recorded segments, it asks for
 * confirmation through DiscardConfirmListener, and otherwise it finishes the activity at once.
 */
package unnamed;

import android.view.View;

import com.draberio.jianai360.activity.VideoRecordActivity;

public class RecordBackClickListener implements View.OnClickListener {
    final VideoRecordActivity activity;

    public RecordBackClickListener(VideoRecordActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // A segment count of one or more means recorded video exists, so leaving must be
        // confirmed.
        if(activity.tailoringBar.getSegCount() > 0){
            ConfirmDialog dialog = new ConfirmDialog(activity);
            dialog.setMessage("是否确定放弃已录好的视频？");
            dialog.setButtons(new String[]{"取消","确定"}, new DiscardConfirmListener(this));
            // Taps outside the dialog do not close it, so one of the two buttons must be chosen.
            dialog.setCancelOnOutArea(false);
            activity.pushPage(dialog);
        }else {
            activity.finish();
        }
    }
}
