package unnamed;

import android.view.View;

import com.draberio.jianai360.Module.UserMgr;
import com.draberio.jianai360.Module.VIPManager;

class TrueHeartClickListener implements View.OnClickListener {
    final ProfileCardView card;

    TrueHeartClickListener(ProfileCardView view) {
        card = view;
    }

    /**
     * The message and second button depend on whether the current user has VIP. In both cases
     * index 1 opens the VIP page.
     */
    @Override
    public void onClick(View view) {
        ConfirmDialog dialog = new ConfirmDialog(card.activity);
        if (UserMgr.currentUser.vip == 0) {
            dialog.setMessage("真诚度查询仅限VIP使用");
            dialog.setButtons(new String[] { "取消", "立即开通" }, new TrueHeartVipDialogListener(this));
        } else {
            dialog.setMessage("真诚度查询仅限VIP使用\n（您是VIP1用户，免费查询仅限" + VIPManager.vipStatus.GetProvinces() + "）");
            dialog.setButtons(new String[] { "取消", "升级VIP" }, new UpgradeVipDialogListener(this));
        }
        card.activity.pushPage(dialog);
    }
}
