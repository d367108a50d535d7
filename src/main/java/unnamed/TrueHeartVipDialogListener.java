/*
 * Answers a ConfirmDialog opened through a TrueHeartClickListener: any button first calls
 * popPageIfIdle on the card's activity, and only button 1 then opens BecomeVIPActivity.
 */
package unnamed;

import android.content.Context;

import com.draberio.jianai360.activity.myAccount.BecomeVIPActivity;

class TrueHeartVipDialogListener implements ConfirmDialog.ConfirmDialogListener {
    final TrueHeartClickListener parent;

    TrueHeartVipDialogListener(TrueHeartClickListener listener) {
        parent = listener;
    }

    @Override
    public void onButtonClick(int i) {
        parent.card.activity.popPageIfIdle();
        if (i == 1) {
            BecomeVIPActivity.launch((Context) parent.card.activity);
        }
    }
}
