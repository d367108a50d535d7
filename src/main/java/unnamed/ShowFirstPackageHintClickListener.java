/*
 * Click handler that asks the gold-charge activity to show its first-package hint; how the hint
 * appears is left to the activity.
 */
package unnamed;

import android.view.View;

import com.draberio.jianai360.activity.myAccount.ChargeGoldActivity;

public class ShowFirstPackageHintClickListener implements View.OnClickListener {

    final ChargeGoldActivity activity;

    public ShowFirstPackageHintClickListener(ChargeGoldActivity activity)
    {
        this.activity = activity;
    }

    public void onClick(View v) {
        activity.showFirstPackageHint();
    }
}
