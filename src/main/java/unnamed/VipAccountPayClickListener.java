/*
 * Click handler that pays for VIP from the account balance, using the activity's level and the
 * duration at its months index in VIPManager.vipDurations, with 0 as the last argument.
 */
package unnamed;

import android.view.View;

import com.draberio.jianai360.Module.MoneyManager;
import com.draberio.jianai360.Module.VIPManager;
import com.draberio.jianai360.activity.myAccount.BecomeVIP2Activity;

public class VipAccountPayClickListener implements View.OnClickListener {

    final BecomeVIP2Activity activity;

    public VipAccountPayClickListener(BecomeVIP2Activity activity)
    {
        this.activity = activity;
    }

    public void onClick(View v) {
        MoneyManager.PayVipByAccount(activity.level, VIPManager.vipDurations[activity.months], 0);
    }
}
