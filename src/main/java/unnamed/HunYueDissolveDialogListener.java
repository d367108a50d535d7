/*
 * Closes the dialog on any button; for index 1 it also shows loading and sends HunYueAccept with
 * the uid of the user held by the parent listener.
 */
package unnamed;

import com.draberio.jianai360.Module.YueHuiManager;

class HunYueDissolveDialogListener implements ConfirmDialog.ConfirmDialogListener {
    HunYueDissolveDialogListener(HunYueDissolveClickListener parent) {
        this.parent = parent;
    }

    final HunYueDissolveClickListener parent;

    @Override
    public void onButtonClick(int i) {
        parent.activity.popPageIfIdle();

        if (i == 1) {
            parent.activity.showLoading();
            YueHuiManager.HunYueAccept(parent.info.uid);
        }
    }
}
