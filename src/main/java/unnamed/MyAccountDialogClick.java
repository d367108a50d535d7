/*
 * Click handler on the account screen that shows VIP info as a pushed page.
 */
package unnamed;

import android.view.View;

import com.draberio.jianai360.activity.myAccount.MyAccountActivity;

public class MyAccountDialogClick implements View.OnClickListener {
    final MyAccountActivity activity;

    public MyAccountDialogClick(MyAccountActivity myAccountActivity) {
        activity = myAccountActivity;
    }

    @Override
    public void onClick(View view) {
        // A new VipInfoDialog is built on each click and pushed onto the activity with pushPage.
        VipInfoDialog activityBaseVipInfoDialog = new VipInfoDialog(
                activity);
        activity.pushPage(activityBaseVipInfoDialog);
    }
}
