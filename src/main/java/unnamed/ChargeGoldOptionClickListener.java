/*
 * Click handler for a gold-charge option that closes the charge screen and starts the confirm
 * screen with money multiplied by goldRate, plus the option's gift.
 */
package unnamed;

import android.view.View;

import com.draberio.jianai360.Entity.ChargeGoldMoney;
import com.draberio.jianai360.activity.myAccount.ChargeGoldActivity;
import com.draberio.jianai360.activity.myAccount.ChargeGoldConfirmActivity;

public class ChargeGoldOptionClickListener implements View.OnClickListener {

    final ChargeGoldActivity activity;
    final ChargeGoldMoney money;

    public ChargeGoldOptionClickListener(ChargeGoldActivity activity, ChargeGoldMoney money)
    {
        this.activity = activity;
        this.money = money;
    }

    public void onClick(View v) {
        activity.finish();
        // The activity is still valid as a context right after finish; for example money 50 at
        // goldRate 10 sends an amount of 500.
        ChargeGoldConfirmActivity.start(activity, money.money * activity.goldRate, money.gift);
    }
}
