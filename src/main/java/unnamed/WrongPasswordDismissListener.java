/*
 * Confirm-dialog listener holding a PeerTalkActivity; any button choice calls that activity's
 * popPageIfIdle.
 */
package unnamed;

import com.draberio.jianai360.activity.Talk.PeerTalkActivity;

public class WrongPasswordDismissListener implements ConfirmDialog.ConfirmDialogListener {
    final PeerTalkActivity activity;

    public WrongPasswordDismissListener(PeerTalkActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onButtonClick(int choice) {
        // Only dismisses the dialog, whichever button was chosen.
        this.activity.popPageIfIdle();
    }
}
