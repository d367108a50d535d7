/*
 * Asks for confirmation before deleting a secret hongbao. On click it builds a ConfirmDialog with
 * the question and the cancel and confirm buttons, then pushes it onto the detail activity's page
 * stack.
 */
package unnamed;

import android.view.View;

import com.draberio.jianai360.activity.hongbao.SecretHongBaoDetailActivity;

public class SecretHongBaoDeleteListener implements View.OnClickListener {


    final SecretHongBaoDetailActivity activity;

    public SecretHongBaoDeleteListener(SecretHongBaoDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ConfirmDialog deleteDialog = new ConfirmDialog(activity);
        deleteDialog.setMessage("是否确定删除此次密码红包？");
        // Button order fixes the index, with 0 for cancel and 1 for confirm, as
        // SecretHongBaoDeleteConfirmListener expects.
        deleteDialog.setButtons(new String[]{"取消", "确定"}, new SecretHongBaoDeleteConfirmListener(this));
        // Nothing is deleted here; the deletion happens in the dialog's listener once a button is
        // chosen.
        this.activity.pushPage(deleteDialog);
    }
}
