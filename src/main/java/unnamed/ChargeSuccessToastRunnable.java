/*
 * Runnable that shows the charge-success toast through the activity's showToast, so the message
 * can be queued and shown later.
 */
package unnamed;

import com.draberio.jianai360.activity.myAccount.ChargeGoldBaseActivity;

public class ChargeSuccessToastRunnable implements Runnable {

    final ChargeGoldBaseActivity activity;

    public ChargeSuccessToastRunnable(ChargeGoldBaseActivity activity)
    {
        this.activity = activity;
    }

    public void run() {
        this.activity.showToast("充值成功");
    }
}
