/*
 * Handles the button chosen in the two-button unlock dialog built by ChatUnlockClickListener:
 * index 1 either opens the gold top-up dialog or tells the panel's listener to go ahead with the
 * unlock.
 */
package unnamed;

import com.draberio.jianai360.Module.UserMgr;
import com.draberio.jianai360.activity.myAccount.ChargeGoldActivity;
import com.draberio.jianai360.activity.myAccount.ChargeGoldBaseActivity;

class ChargeDialogCallback implements ConfirmDialog.ConfirmDialogListener {
    final ChatUnlockClickListener parent;

    ChargeDialogCallback(ChatUnlockClickListener chatUnlockClickListener) {
        parent = chatUnlockClickListener;
    }

    @Override
    public void onButtonClick(int index) {
        // Runs before the index is checked, so cancel (index 0) also reaches it.
        parent.owner.activity.popPageIfIdle();
        if (index == 1) {
            if (parent.owner.panelState == 1 &&
                    !UserMgr.currentUser.HasEnoughGold(10.0)) {
                // The hosting activity must be a ChargeGoldBaseActivity for this cast to succeed.
                ChargeGoldActivity.showCostDialog(
                        (ChargeGoldBaseActivity) parent.owner.activity, 10.0, "余额不足, 请充值");
            } else {
                parent.owner.listener.onPanelDismissed();
            }
        }
    }
}
