/*
 * Click handler that opens customer service by constructing a CustomerServiceOpener for the VIP
 * activity; that constructor call is the whole action and the object is not kept.
 */
package unnamed;

import android.view.View;

import com.draberio.jianai360.activity.myAccount.BecomeVIP2Activity;

public class VipPayOpenClickListener implements View.OnClickListener {

    final BecomeVIP2Activity activity;

    public VipPayOpenClickListener(BecomeVIP2Activity activity)
    {
        this.activity = activity;
    }

    public void onClick(View v) {
        new CustomerServiceOpener(activity);
    }
}
