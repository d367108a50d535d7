/*
 * Click handler on the account screen that opens the VIP purchase screen without giving a level.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import com.draberio.jianai360.activity.myAccount.BecomeVIPActivity;
import com.draberio.jianai360.activity.myAccount.MyAccountActivity;

public class BecomeVipClick implements View.OnClickListener {
    final MyAccountActivity activity;

    public BecomeVipClick(MyAccountActivity myAccountActivity) {
        activity = myAccountActivity;
    }

    @Override
    public void onClick(View view) {
        // The account activity itself serves as the Context for the launch.
        BecomeVIPActivity.launch((Context) activity);
    }
}
