/*
 * Click handler on the gold-charge screen that opens ChargeGoldHongBaoRainActivity, doing what
 * HongBaoRainClickListener does but bound to a ChargeGoldActivity.
 */
package unnamed;

import android.view.View;

import com.draberio.jianai360.activity.myAccount.ChargeGoldActivity;
import com.draberio.jianai360.activity.myAccount.ChargeGoldHongBaoRainActivity;

public class HongBaoRainOpenClickListener implements View.OnClickListener {

    final ChargeGoldActivity activity;

    public HongBaoRainOpenClickListener(ChargeGoldActivity activity)
    {
        this.activity = activity;
    }

    public void onClick(View v) {
        activity.openActivity(ChargeGoldHongBaoRainActivity.class);
    }
}
