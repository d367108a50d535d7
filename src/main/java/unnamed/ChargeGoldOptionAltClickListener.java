/*
 * Click handler for one gold-charge option: it closes the charge screen and opens the confirm
 * screen with the option's money times the activity's gold rate and the option's gift.
 */
package unnamed;

import android.view.View;

import com.draberio.jianai360.Entity.ChargeGoldMoney;
import com.draberio.jianai360.activity.myAccount.ChargeGoldActivity;
import com.draberio.jianai360.activity.myAccount.ChargeGoldConfirmActivity;

public class ChargeGoldOptionAltClickListener implements View.OnClickListener {

    final ChargeGoldActivity activity;
    final ChargeGoldMoney money;

    public ChargeGoldOptionAltClickListener(ChargeGoldActivity activity, ChargeGoldMoney money)
    {
        this.activity = activity;
        this.money = money;
    }

    public void onClick(View v) {
        activity.finish();
        // finish only schedules the close, so the activity still works as the launch context here;
        // money 30 with goldRate 10 passes 300.
        ChargeGoldConfirmActivity.start(activity, money.money * activity.goldRate, money.gift);
    }
}
