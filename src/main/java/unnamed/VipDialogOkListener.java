/*
 * Button callback for VipInfoDialog: any button, whatever its index, only pops the current page
 * through popPageIfIdle.
 */
package unnamed;

import com.draberio.jianai360.activity.ActivityBase;

class VipDialogOkListener implements ConfirmDialog.ConfirmDialogListener{
    final VipInfoDialog dialog;
    final ActivityBase activity;

    VipDialogOkListener(VipInfoDialog dialog,ActivityBase activity){
        this.dialog=dialog;
        this.activity=activity;
    }

    @Override
    public void onButtonClick(int index) {
        activity.popPageIfIdle();
    }
}
