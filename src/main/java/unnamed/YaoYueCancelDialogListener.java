/*
 * Closes the confirm dialog on any button. Only index 1 goes further: it shows loading and sends
 * YaoYueDelete or YaoYueFinish for the item id, chosen by isDelete.
 */
package unnamed;

import com.draberio.jianai360.Module.YueHuiManager;
import com.draberio.jianai360.activity.FaYaoYue.YaoYueDetailActivity;

public class YaoYueCancelDialogListener implements ConfirmDialog.ConfirmDialogListener {
    public YaoYueCancelDialogListener(YaoYueDetailActivity activity, boolean isDelete) {
        this.activity = activity;
        this.isDelete = isDelete;
    }

    final YaoYueDetailActivity activity;
    final boolean isDelete;

    @Override
    public void onButtonClick(int i) {
        activity.popPageIfIdle();

        if (i == 1) {
            activity.showLoading();

            if (isDelete)
                YueHuiManager.YaoYueDelete(activity.detailItem.id);
            else
            {
                YueHuiManager.YaoYueFinish(activity.detailItem.id);

                // Relabels the action button right after the finish request is sent, without
                // waiting for its result.
                activity.showActionButton("删除");
            }
        }
    }
}
