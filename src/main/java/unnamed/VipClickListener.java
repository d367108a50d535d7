/*
 * Opens the VIP purchase page from the stored activity on any click, whichever view was tapped.
 */
package unnamed;

import android.view.View;

import com.draberio.jianai360.activity.ActivityBase;
import com.draberio.jianai360.activity.myAccount.BecomeVIPActivity;

/**
 * "VIP会员" column of the own panel.
 */
class VipClickListener implements View.OnClickListener {
    final UserPanelView panel;
    final ActivityBase activity;

    VipClickListener(UserPanelView panel, ActivityBase activity) {
        this.panel = panel;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        BecomeVIPActivity.launch(activity);
    }
}
