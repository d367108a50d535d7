/*
 * Click handler on the VIP screen that calls MoneyManager.MoneyHowToPayBank, a static call that
 * reads nothing from the activity.
 */
package unnamed;

import android.view.View;

import com.draberio.jianai360.Module.MoneyManager;
import com.draberio.jianai360.activity.myAccount.BecomeVIP2Activity;

public class VipBankHelpClickListener implements View.OnClickListener {

    final BecomeVIP2Activity activity;

    public VipBankHelpClickListener(BecomeVIP2Activity activity)
    {
        this.activity = activity;
    }

    public void onClick(View v) {
        MoneyManager.MoneyHowToPayBank();
    }
}
