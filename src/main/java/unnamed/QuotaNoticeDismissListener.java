/*
 * Closes the notice dialog over a peer-talk activity, whatever button is pressed.
 */
package unnamed;

import com.draberio.jianai360.activity.Talk.PeerTalkActivity;

public class QuotaNoticeDismissListener implements ConfirmDialog.ConfirmDialogListener {
    final PeerTalkActivity activity;

    public QuotaNoticeDismissListener(PeerTalkActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onButtonClick(int choice) {
        this.activity.popPageIfIdle();
    }
}
