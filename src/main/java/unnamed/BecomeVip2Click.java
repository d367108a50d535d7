/*
 * Click handler on the account screen that opens the BecomeVIP2Activity screen with the account's
 * current vipLevel.
 */
package unnamed;

import android.view.View;

import com.draberio.jianai360.activity.myAccount.BecomeVIP2Activity;
import com.draberio.jianai360.activity.myAccount.MyAccountActivity;

public class BecomeVip2Click implements View.OnClickListener {
    final MyAccountActivity activity;

    public BecomeVip2Click(MyAccountActivity myAccountActivity) {
        activity = myAccountActivity;
    }

    @Override
    public void onClick(View view) {
        // The trailing 3, 2 and 1 are passed through unchanged. vipLevel is read when the click
        // happens, not when the handler is built.
        BecomeVIP2Activity.start(activity,
                activity.vipLevel, 3, 2, 1);
    }
}
