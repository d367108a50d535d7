/*
 * Click handler that starts an Alipay VIP purchase with the level, duration and province currently
 * chosen on the purchase screen.
 */
package unnamed;

import android.view.View;

import com.draberio.jianai360.Module.MoneyManager;
import com.draberio.jianai360.Module.VIPManager;
import com.draberio.jianai360.activity.myAccount.BecomeVIP2Activity;

public class AliPayClickListener implements View.OnClickListener{
    final BecomeVIP2Activity activity;

    public AliPayClickListener(BecomeVIP2Activity activity){
        this.activity=activity;
    }

    @Override
    public void onClick(View v) {
        // activity.months is used as an index into VIPManager.vipDurations, so it must lie within
        // that array's bounds.
        MoneyManager.PayVipByAli(activity.level, VIPManager.vipDurations[activity.months],activity.getSelectedProvince());
    }
}
