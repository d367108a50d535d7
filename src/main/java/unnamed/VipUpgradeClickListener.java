/*
 * On click launches BecomeVIPActivity, passing the search config activity as the Context to start
 * it from.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import com.draberio.jianai360.activity.FindFateSearchConfigActivity;
import com.draberio.jianai360.activity.myAccount.BecomeVIPActivity;

public class VipUpgradeClickListener implements View.OnClickListener {
    final FindFateSearchConfigActivity activity;

    public VipUpgradeClickListener(FindFateSearchConfigActivity a) {
        this.activity = a;
    }

    @Override
    public void onClick(View view) {
        BecomeVIPActivity.launch((Context) activity);
    }
}
