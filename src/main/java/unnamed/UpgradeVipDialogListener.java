package unnamed;

import android.content.Context;

import com.draberio.jianai360.activity.myAccount.BecomeVIPActivity;

class UpgradeVipDialogListener implements ConfirmDialog.ConfirmDialogListener {
    final TrueHeartClickListener parent;

    UpgradeVipDialogListener(TrueHeartClickListener listener) {
        parent = listener;
    }

    /**
     * Same as TrueHeartVipDialogListener: always pop, and open the VIP page only for index 1.
     */
    @Override
    public void onButtonClick(int i) {
        parent.card.activity.popPageIfIdle();
        if (i == 1) {
            BecomeVIPActivity.launch((Context) parent.card.activity);
        }
    }
}
