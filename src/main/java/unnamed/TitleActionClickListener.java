/*
 * A positive activity.detail.self pushes a two-button confirm page with this object as its
 * listener; any other value opens the report screen instead. Either button pops the page, and only
 * the second one then shows loading and sends the delete for activity.hongBaoId.
 */
package unnamed;

import android.view.View;

import com.draberio.jianai360.Module.HongbaoManager;
import com.draberio.jianai360.activity.hongbao.AskHongBaoDetailActivity;

/**
 * Title button of the ask-hongbao detail: the owner confirms a delete (button 1), others report.
 */
public class TitleActionClickListener implements View.OnClickListener, ConfirmDialog.ConfirmDialogListener {
    final AskHongBaoDetailActivity activity;

    public TitleActionClickListener(AskHongBaoDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.detail.self > 0) {
            ConfirmDialog dlg = new ConfirmDialog(activity);
            dlg.setMessage("是否确定删除此次索红包？");
            dlg.setButtons(new String[]{"取消", "确定"}, this);
            activity.pushPage(dlg);
        } else {
            activity.openReport();
        }
    }

    @Override
    public void onButtonClick(int index) {
        // Runs for both buttons, so cancelling also closes the confirm page.
        activity.popPageIfIdle();
        if (index == 1) {
            activity.showLoading();
            HongbaoManager.AskHongbaoDelete(activity.hongBaoId);
        }
    }
}
