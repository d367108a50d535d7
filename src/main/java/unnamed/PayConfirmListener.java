/*
 * Callback for BuyVipClickListener's confirmation dialog. It closes the dialog on any button and
 * pays from the account only when the confirm button, index 1, is pressed.
 */
package unnamed;

import com.draberio.jianai360.Module.MoneyManager;
import com.draberio.jianai360.Module.VIPManager;

class PayConfirmListener implements ConfirmDialog.ConfirmDialogListener {
    final BuyVipClickListener parent;

    PayConfirmListener(BuyVipClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onButtonClick(int index) {
        // Pops first so the dialog is gone whichever button was chosen.
        parent.activity.popPageIfIdle();

        if(index==1){
            MoneyManager.PayVipByAccount(parent.activity.level, VIPManager.vipDurations[parent.activity.months],parent.activity.getSelectedProvince());
        }
    }
}
