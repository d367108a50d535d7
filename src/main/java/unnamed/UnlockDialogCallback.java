/*
 * Handles the three-button unlock dialog from ChatUnlockClickListener: index 1 opens the VIP
 * purchase screen, and index 2 goes ahead with the 10-gold unlock when affordable or opens the
 * gold top-up dialog otherwise. Index 0 does nothing beyond popPageIfIdle.
 */
package unnamed;

import android.content.Context;

import com.draberio.jianai360.Module.UserMgr;
import com.draberio.jianai360.activity.myAccount.BecomeVIPActivity;
import com.draberio.jianai360.activity.myAccount.ChargeGoldActivity;
import com.draberio.jianai360.activity.myAccount.ChargeGoldBaseActivity;

class UnlockDialogCallback implements ConfirmDialog.ConfirmDialogListener {
    final ChatUnlockClickListener parent;

    UnlockDialogCallback(ChatUnlockClickListener chatUnlockClickListener) {
        parent = chatUnlockClickListener;
    }

    @Override
    public void onButtonClick(int index) {
        parent.owner.activity.popPageIfIdle();
        if (index == 1) {
            BecomeVIPActivity.launch((Context) parent.owner.activity);
        } else if (index == 2) {
            if (UserMgr.currentUser.HasEnoughGold(10.0)) {
                parent.owner.listener.onPanelDismissed();
            } else {
                // The hosting activity must be a ChargeGoldBaseActivity for this cast to succeed.
                ChargeGoldActivity.showCostDialog(
                        (ChargeGoldBaseActivity) parent.owner.activity, 10.0, "余额不足, 请充值"
                );
            }
        }
    }
}
