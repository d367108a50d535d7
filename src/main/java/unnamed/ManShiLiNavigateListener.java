/*
 * Handles the buttons of a confirm dialog and opens the ManShiLi screen on the second button.
 */
package unnamed;

import com.draberio.jianai360.activity.ManShiLiActivity;
import com.draberio.jianai360.activity.Talk.PeerTalkActivity;

public class ManShiLiNavigateListener implements ConfirmDialog.ConfirmDialogListener {
    final PeerTalkActivity activity;

    public ManShiLiNavigateListener(PeerTalkActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onButtonClick(int choice) {
        // The dialog page is popped first, whichever button was pressed.
        this.activity.popPageIfIdle();
        if (choice == 1) {
            this.activity.openActivity(ManShiLiActivity.class);
        }
    }
}
