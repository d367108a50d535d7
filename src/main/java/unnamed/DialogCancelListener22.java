package unnamed;

import com.draberio.jianai360.activity.Talk.PeerTalkActivity;

public class DialogCancelListener22 implements ConfirmDialog.ConfirmDialogListener {
    final PeerTalkActivity activity;

    public DialogCancelListener22(PeerTalkActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onButtonClick(int choice) {
        // Only dismisses the dialog, whichever button was chosen.
        this.activity.popPageIfIdle();
    }
}
