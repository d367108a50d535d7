/*
 * Submits a new secret hongbao built from the two pages of SecretHongBaoActivity. It first checks
 * the gold the form requires against the current user's balance. If the balance is short, it shows
 * the charge dialog and stops. Otherwise it reads the selected option, condition and password from
 * the first page and the title and content from the second, then sends them through
 * HongbaoManager.SecretHongbaoAdd.
 */
package unnamed;

import android.view.View;

import com.draberio.jianai360.Module.HongbaoManager;
import com.draberio.jianai360.Module.UserMgr;
import com.draberio.jianai360.activity.hongbao.SecretHongBaoActivity;
import com.draberio.jianai360.activity.myAccount.ChargeGoldActivity;

public class SecretHongBaoSendListener implements View.OnClickListener {

    final SecretHongBaoActivity activity;

    public SecretHongBaoSendListener(SecretHongBaoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // pages[0] must be a SecretHongBaoForm and pages[1] an AppointmentEditView, or the casts
        // throw.
        int cost = ((SecretHongBaoForm) this.activity.pages[0]).getGoldRequired();
        if(!UserMgr.currentUser.HasEnoughGold(cost)) {
            // The early return ensures no add request is sent without enough gold; the user is
            // offered a top-up with the exact cost instead.
            ChargeGoldActivity.showCostDialog(activity, cost, "余额不足, 请充值");
            return;
        }
        SecretHongBaoForm formPage = (SecretHongBaoForm) this.activity.pages[0];
        AppointmentEditView hdView = (AppointmentEditView) this.activity.pages[1];
        HongbaoManager.SecretHongbaoAdd(0, formPage.selectedIndex, formPage.condition, formPage.getPassword(), hdView.getTitle(), hdView.getContent());
    }
}
