/*
 * Click handler that closes the success screen and opens video identification.
 */
package unnamed;

import android.view.View;

import com.draberio.jianai360.activity.HonestDate.InviteLetter.InviteLetterApplySuccessActivity;
import com.draberio.jianai360.activity.Identifications.VideoIdentifyActivity;

public class VideoIdentifyClickListener implements View.OnClickListener{
    final InviteLetterApplySuccessActivity activity;

    public VideoIdentifyClickListener(InviteLetterApplySuccessActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // finish() only schedules destruction, so this activity can still start the next one right
        // after.
        activity.finish();
        activity.openActivity(VideoIdentifyActivity.class);
    }
}
