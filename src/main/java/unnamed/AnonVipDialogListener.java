/*
 * Closes the anonymous-gift VIP dialog on any button press, and opens the VIP screen when the
 * second button is pressed.
 */
package unnamed;

import android.content.Context;

import com.draberio.jianai360.activity.myAccount.BecomeVIPActivity;

class AnonVipDialogListener implements ConfirmDialog.ConfirmDialogListener {
    final  GiftAnonToggleListener parent;
    AnonVipDialogListener(GiftAnonToggleListener parent) {
        this.parent = parent;
    }

    @Override
    public void onButtonClick(int index) {
        parent.panel.activity.popPageIfIdle();

        // Index 1 is the second dialog button.
        if (index == 1) {
            BecomeVIPActivity.launch((Context) parent.panel.activity);
        }
    }
}
