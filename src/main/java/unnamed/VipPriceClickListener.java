/*
 * Click handler for one VIP price that starts BecomeVIP2Activity with the stored level, price and
 * days, passing the level a second time as the last argument.
 */
package unnamed;

import android.view.View;

import com.draberio.jianai360.activity.myAccount.BecomeVIP2Activity;
import com.draberio.jianai360.activity.myAccount.BecomeVIPActivity;

public class VipPriceClickListener implements View.OnClickListener {

    final BecomeVIPActivity activity;
    final int price;
    final int vipLevel;
    final int days;

    public VipPriceClickListener(BecomeVIPActivity activity, int level, int price, int days)
    {
        this.activity = activity;
        vipLevel = level;
        this.price = price;
        this.days = days;
    }

    public void onClick(View v) {
        BecomeVIP2Activity.start(activity, vipLevel, price, days, vipLevel);
    }
}
