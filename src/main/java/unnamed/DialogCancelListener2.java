package unnamed;

import com.draberio.jianai360.activity.Talk.PeerTalkActivity;

public class DialogCancelListener2 implements ConfirmDialog.ConfirmDialogListener {
    final PeerTalkActivity activity;

    public DialogCancelListener2(PeerTalkActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onButtonClick(int choice) {
        // Every button only dismisses the dialog; the choice index is ignored.
        this.activity.popPageIfIdle();
    }
}
