/*
 * Opens the share panel on click, creating a SharePanel on first use and keeping it in
 * activity.shareHelper so later taps reuse that instance, then pushes it with a duration of 500.
 */
package unnamed;

import android.view.View;

import com.draberio.jianai360.activity.InviteFriendsActivity;

public class InviteFriendsClickListener implements View.OnClickListener {
    final InviteFriendsActivity activity;

    public InviteFriendsClickListener(InviteFriendsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.shareHelper == null) {
            activity.shareHelper = new SharePanel(activity);
        }

        activity.pushPageWithDuration(activity.shareHelper, 500);
    }
}
