/*
 * Click handler on the account screen that opens the VIP purchase screen one level above the
 * account's current vipLevel.
 */
package unnamed;

import android.view.View;

import com.draberio.jianai360.activity.myAccount.BecomeVIPActivity;
import com.draberio.jianai360.activity.myAccount.MyAccountActivity;

public class BecomeVipNextClick implements View.OnClickListener {
    final MyAccountActivity activity;

    public BecomeVipNextClick(MyAccountActivity myAccountActivity) {
        activity = myAccountActivity;
    }

    @Override
    public void onClick(View view) {
        // The level is read when the click happens, so a vipLevel of 1 opens the screen at level
        // 2.
        BecomeVIPActivity.launchAtLevel(activity,
                activity.vipLevel + 1);
    }
}
