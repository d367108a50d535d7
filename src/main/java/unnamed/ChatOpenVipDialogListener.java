/*
 * Button listener for a ConfirmDialog shown from chat, bound to the activity that both dismisses
 * the dialog and starts the VIP page.
 */
package unnamed;

import android.content.Context;

import com.draberio.jianai360.activity.ActivityBase;
import com.draberio.jianai360.activity.myAccount.BecomeVIPActivity;

public final class ChatOpenVipDialogListener implements ConfirmDialog.ConfirmDialogListener {
    final ActivityBase activity;

    /**
     * The activity is fixed at construction and used for every button.
     */
    public ChatOpenVipDialogListener(ActivityBase activity) {
        this.activity = activity;
    }

    @Override
    public void onButtonClick(int which) {
        // The dialog is dismissed for any button; only index 1 opens BecomeVIPActivity.
        this.activity.popPageIfIdle();
        if (which == 1) {
            BecomeVIPActivity.launch((Context) this.activity);
        }
    }
}
