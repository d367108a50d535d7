/*
 * Click handler tied to one gold tier view of the charge activity. A click asks the activity to
 * pop its top page.
 */
package unnamed;

import android.view.View;

import com.draberio.jianai360.activity.myAccount.ChargeGoldBaseActivity;

public class ChargeGoldBaseActivityClick implements View.OnClickListener {
    final ChargeGoldBaseActivity.GoldTierView holder;
    final ChargeGoldBaseActivity activity;

    public ChargeGoldBaseActivityClick(ChargeGoldBaseActivity.GoldTierView goldTierView,
            ChargeGoldBaseActivity chargeGoldBaseActivity) {
        holder = goldTierView;
        activity = chargeGoldBaseActivity;
    }

    @Override
    public void onClick(View view) {
        // Whether a page is actually popped is left to the activity's popPageIfIdle.
        activity.popPageIfIdle();
    }
}
