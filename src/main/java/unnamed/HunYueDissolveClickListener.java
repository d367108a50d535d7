/*
 * On click, builds a ConfirmDialog whose message row includes the given user's nickname, adds two
 * buttons, and pushes the dialog onto the activity as a page. The order of the label array sets
 * the button indexes, so the second label is index 1, the only one HunYueDissolveDialogListener
 * acts on.
 */
package unnamed;

import android.view.View;

import com.draberio.jianai360.Entity.ServerUserInfo;
import com.draberio.jianai360.activity.ActivityBase;
import com.draberio.jianai360.activity.FaYaoYue.HunYueDetailActivity;

public final class HunYueDissolveClickListener implements View.OnClickListener {
    public HunYueDissolveClickListener(ActivityBase activity, ServerUserInfo info) {
        this.activity = activity;
        this.info = info;
    }

    final ActivityBase activity;
    final ServerUserInfo info;

    @Override
    public void onClick(View v) {
        ConfirmDialog dialog = new ConfirmDialog(activity);
        dialog.setMessage(HunYueDetailActivity.createInfoRow(activity, "是否确定与", info.nickName, "签订婚约？"));

        dialog.setButtons(new String[]{"取消", "确定"},
                new HunYueDissolveDialogListener(this));
        activity.pushPage(dialog);
    }
}
