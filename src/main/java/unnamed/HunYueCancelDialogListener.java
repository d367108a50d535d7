/*
 * Handles a confirm dialog on the HunYue detail screen, and any button first closes it through
 * popPageIfIdle. Only button index 1 goes further: it shows loading and sends HunYueDelete or
 * HunYueDismiss for the item id, chosen by isDelete.
 */
package unnamed;

import com.draberio.jianai360.Module.YueHuiManager;
import com.draberio.jianai360.activity.FaYaoYue.HunYueDetailActivity;

public class HunYueCancelDialogListener implements ConfirmDialog.ConfirmDialogListener {
    public HunYueCancelDialogListener(HunYueDetailActivity activity, boolean isDelete) {
        this.activity = activity;
        this.isDelete = isDelete;
    }

    final HunYueDetailActivity activity;
    final boolean isDelete;

    @Override
    public void onButtonClick(int i) {
        activity.popPageIfIdle();

        if (i == 1) {
            activity.showLoading();

            if (isDelete)
                YueHuiManager.HunYueDelete(activity.detailItem.id);
            else
                YueHuiManager.HunYueDismiss(activity.detailItem.id);
        }
    }
}
