/*
 * Charge button of ChargeGoldHongBaoRainActivity. It routes to a gold charge screen, reusing one
 * that is already open if it finds one.
 */
package unnamed;

import android.view.View;

import com.draberio.jianai360.activity.ActivityBase;
import com.draberio.jianai360.activity.myAccount.ChargeGoldActivity;
import com.draberio.jianai360.activity.myAccount.ChargeGoldHongBaoRainActivity;

import java.util.Iterator;

public class HongBaoRainChargeClick implements View.OnClickListener {
    final ChargeGoldHongBaoRainActivity activity;

    public HongBaoRainChargeClick(ChargeGoldHongBaoRainActivity chargeGoldHongBaoRainActivity) {
        activity = chargeGoldHongBaoRainActivity;
    }

    @Override
    public void onClick(View view) {
        boolean found = false;
        // Scans ActivityBase.activityStack in iterator order and takes only the first
        // ChargeGoldActivity, passing it with this screen to enterRain.
        Iterator<ActivityBase> itActivity = ActivityBase.activityStack.iterator();
        while (itActivity.hasNext()) {
            ActivityBase ab = itActivity.next();
            if ((ab instanceof ChargeGoldActivity)) {
                ChargeGoldHongBaoRainActivity.enterRain(activity, ab);
                found = true;
                break;
            }
        }
        // With no such activity in the stack, a new ChargeGoldActivity is opened and this screen
        // is left open.
        if (!found)
            activity.openActivity(ChargeGoldActivity.class);
    }
}
