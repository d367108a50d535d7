/*
 * Click handler that closes the review-failed screen and sends the user back to the invite letter
 * form.
 */
package unnamed;

import android.view.View;

import com.draberio.jianai360.activity.HonestDate.InviteLetter.InviteLetterActivity;
import com.draberio.jianai360.activity.HonestDate.InviteLetter.InviteLetterReviewFailedActivity;

public class BackToInviteLetterClickListener implements View.OnClickListener {
    final InviteLetterReviewFailedActivity activity;

    public BackToInviteLetterClickListener(InviteLetterReviewFailedActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // finish() only schedules the activity's destruction, so the same activity can still start
        // the form on the next line.
        activity.finish();
        activity.openActivity(InviteLetterActivity.class);
    }
}
