/*
 * Decides what a click on the unlock overlay opens, based on the panel's shared panelState and the
 * current user's VIP level. State 8 pushes a VIP package page for the chatting user's province.
 * Any other state pushes a ConfirmDialog whose text and buttons depend on state and VIP level, and
 * its button result goes to UnlockDialogCallback or ChargeDialogCallback.
 */
package unnamed;

import android.view.View;

import com.draberio.jianai360.Module.UserMgr;
import com.draberio.jianai360.Module.VIPManager;

class ChatUnlockClickListener implements View.OnClickListener {
    final ChatInputPanel owner;

    ChatUnlockClickListener(ChatInputPanel chatInputPanel) {
        owner = chatInputPanel;
    }

    @Override
    public void onClick(View v) {
        if (owner.panelState == 8) {
            VipPackageView vipView = new VipPackageView(owner.activity, owner.userInfo.city.province);
            owner.activity.pushPage(vipView);
        } else {
            ConfirmDialog dlg = new ConfirmDialog(owner.activity);
            // Three-button case for state 1 with VIP level 0 or 1. For example, a VIP 1 user whose
            // chat partner's province is outside their VIP provinces is shown the list of allowed
            // provinces; the button positions match the indices UnlockDialogCallback checks.
            if (owner.panelState == 1 && UserMgr.currentUser.vip <= 1) {
                String message = "确定花费10金币解锁会话?";
                String message2 = UserMgr.currentUser.vip == 0 ? "开通VIP即可免费私聊" :
                        VIPManager.vipStatus.HasProvince(owner.userInfo.city.province) ?
                                "您是VIP1，今日的免费私聊名额已用光"
                                : "您是VIP1，免费私信仅限" + VIPManager.vipStatus.GetProvinces();

                dlg.setMessage(message, message2);
                dlg.setButtons(new String[]{
                        "取消", UserMgr.currentUser.vip == 0 ? "开通VIP" : "升级VIP", "10金币解锁"}, new UnlockDialogCallback(this)
                );
            } else {
                // 确定花费10金币解锁会话?
                String message2 = "确定花费10金币解锁会话?";

                if (owner.panelState == 6) {
                    message2 = "确定花费1个钥匙解锁会话?";
                } else if (owner.panelState == 7) {
                    message2 = "确定花费10个玫瑰解锁会话?";
                }

                // Only state 1 for VIP level 2 or above reaches here, so the extra line about the
                // used-up daily quota appears only then.
                if (UserMgr.currentUser.vip >= 2 && owner.panelState == 1) {
                    dlg.setMessage(message2, "您今日的免费私聊名额已用光");
                } else {
                    dlg.setMessage(message2);
                }

                dlg.setButtons(new String[]{"取消", owner.panelState == 1 ?
                        "10金币解锁" : "确定"}, new ChargeDialogCallback(this)
                );
            }
            owner.activity.pushPage(dlg);
        }
    }
}
