/*
 * Closes the chat activity whenever the popup is cancelled, whether or not the tap was outside it.
 */
package unnamed;

import com.draberio.jianai360.activity.Talk.PeerTalkActivity;

public class FinishDialogListener implements AnimatedPopupView.OnCancelListener {
    final PeerTalkActivity activity;

    public FinishDialogListener(PeerTalkActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(boolean isOutside) {
        this.activity.finish();
    }
}
