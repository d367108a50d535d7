/*
 * Click handler on the gold-charge screen that opens the VIP purchase screen, using the charge
 * activity as the launching context.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import com.draberio.jianai360.activity.myAccount.BecomeVIPActivity;
import com.draberio.jianai360.activity.myAccount.ChargeGoldActivity;

public class BecomeVipClickListener implements View.OnClickListener {

    final ChargeGoldActivity activity;

    public BecomeVipClickListener(ChargeGoldActivity activity)
    {
        this.activity = activity;
    }

    public void onClick(View v) {
        BecomeVIPActivity.launch((Context) activity);
    }
}
