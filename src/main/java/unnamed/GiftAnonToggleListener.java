/*
 * Toggles anonymous gifting on the panel for VIP users, and shows a VIP-only confirm dialog to
 * everyone else.
 */
package unnamed;

import android.view.View;

import com.draberio.jianai360.Module.UserMgr;
import com.draberio.jianai360.R;

class GiftAnonToggleListener implements View.OnClickListener {
    final GiftPanel panel;

    GiftAnonToggleListener(GiftPanel panel) {
        this.panel = panel;
    }

    @Override
    public void onClick(View view) {
        // A vip value below 1 means no VIP, so the flag and the icon stay unchanged.
        if (UserMgr.currentUser.vip < 1) {
            ConfirmDialog confirm = new ConfirmDialog(this.panel.activity);
            confirm.setMessage("匿名送礼仅限VIP使用");
            confirm.setButtons(new String[]{"取消", "立即开通"}, new AnonVipDialogListener(this));
            this.panel.activity.pushPage(confirm);
            return;
        }
        // GiftConfirmClickListener later reads this flag and sends it as 1 or 0.
        this.panel.anonymous = !this.panel.anonymous;
        this.panel.anonIcon.setImageResourceId(this.panel.anonymous ? R.drawable.gift_anon_alpha : R.drawable.gift_anon_normal);
    }
}
