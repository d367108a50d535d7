/*
 * Answers the delete confirm dialog. The dialog always closes, and choice 1 deletes the hongbao
 * whose id the owner's activity holds.
 */
package unnamed;

import com.draberio.jianai360.Module.HongbaoManager;

class SecretHongBaoDeleteConfirmListener implements ConfirmDialog.ConfirmDialogListener {

    final SecretHongBaoDeleteListener owner;


    SecretHongBaoDeleteConfirmListener(SecretHongBaoDeleteListener owner) {
        this.owner = owner;
    }

    @Override
    public void onButtonClick(int index) {
        this.owner.activity.popPageIfIdle();
        if(index == 1) {
            HongbaoManager.SecretHongbaoDelete(this.owner.activity.hongbaoId);
        }
    }
}
