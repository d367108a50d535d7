/*
 * Button listener for a chat upgrade prompt; unlike the open-VIP listener, it asks
 * BecomeVIPActivity to start at a given level.
 */
package unnamed;

import com.draberio.jianai360.activity.ActivityBase;
import com.draberio.jianai360.activity.myAccount.BecomeVIPActivity;

public final class ChatUpgradeVipDialogListener implements ConfirmDialog.ConfirmDialogListener {
    final ActivityBase activity;

    public ChatUpgradeVipDialogListener(ActivityBase activity) {
        this.activity = activity;
    }

    @Override
    public void onButtonClick(int which) {
        this.activity.popPageIfIdle();
        // With two labels given to ConfirmDialog.setButtons, index 1 is the last, highlighted
        // button.
        if (which == 1) {
            // Index 1 opens the VIP page at level 2; every button dismisses the dialog.
            BecomeVIPActivity.launchAtLevel(this.activity, 2);
        }
    }
}
