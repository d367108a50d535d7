/*
 * VIP button of ChargeGoldHongBaoRainActivity. It reuses an open BecomeVIPActivity if one exists,
 * and otherwise opens one at level 2.
 */
package unnamed;

import android.view.View;

import com.draberio.jianai360.activity.ActivityBase;
import com.draberio.jianai360.activity.myAccount.BecomeVIPActivity;
import com.draberio.jianai360.activity.myAccount.ChargeGoldHongBaoRainActivity;

import java.util.Iterator;

public class HongBaoRainVipClick implements View.OnClickListener {
    final ChargeGoldHongBaoRainActivity activity;

    public HongBaoRainVipClick(ChargeGoldHongBaoRainActivity chargeGoldHongBaoRainActivity) {
        activity = chargeGoldHongBaoRainActivity;
    }

    @Override
    public void onClick(View view) {
        boolean found = false;
        // Takes the first BecomeVIPActivity in the stack's iterator order and passes it with this
        // screen to reenterRain. Any later matches are ignored.
        Iterator<ActivityBase> itActivity = ActivityBase.activityStack.iterator();
        while (itActivity.hasNext()) {
            ActivityBase ab = itActivity.next();
            if ((ab instanceof BecomeVIPActivity)) {
                ChargeGoldHongBaoRainActivity.reenterRain(activity, ab);
                found = true;
                break;
            }
        }
        // Unlike the charge button, this path also finishes the current screen after launching the
        // new one.
        if (!found) {
            BecomeVIPActivity.launchAtLevel(activity, 2);
            activity.finish();
        }
    }
}
