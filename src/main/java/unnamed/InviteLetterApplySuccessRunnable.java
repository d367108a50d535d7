/*
 * Wraps a call to showCarVerifyDialog on the success activity so it can be passed wherever a
 * Runnable is expected and run later.
 */
package unnamed;

import com.draberio.jianai360.activity.HonestDate.InviteLetter.InviteLetterApplySuccessActivity;

public class InviteLetterApplySuccessRunnable implements Runnable {
    final InviteLetterApplySuccessActivity activity;

    public InviteLetterApplySuccessRunnable(InviteLetterApplySuccessActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.showCarVerifyDialog();
    }
}
