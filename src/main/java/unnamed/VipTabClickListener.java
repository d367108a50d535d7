/*
 * Click handler for one province tab that passes the fixed index it was built with to the
 * activity's selectProvince.
 */
package unnamed;

import android.view.View;

import com.draberio.jianai360.activity.myAccount.BecomeVIP2Activity;

public class VipTabClickListener implements View.OnClickListener {

    final BecomeVIP2Activity activity;
    final int index;

    public VipTabClickListener(BecomeVIP2Activity activity, int index)
    {
        this.activity = activity;
        this.index = index;
    }

    public void onClick(View v) {
        activity.selectProvince(index);
    }
}
