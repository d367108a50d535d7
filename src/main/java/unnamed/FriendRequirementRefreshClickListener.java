/*
 * Click listener whose only work is to call navigateNext() on the friend-requirement activity it
 * was given.
 */
package unnamed;

import android.view.View;

import com.draberio.jianai360.activity.LoginSignup.FriendRequirementActivity;

public class FriendRequirementRefreshClickListener implements View.OnClickListener {

    final FriendRequirementActivity activity;

    public FriendRequirementRefreshClickListener(FriendRequirementActivity friendRequirementActivity) {
        activity = friendRequirementActivity;
    }

    @Override
    public void onClick(View v) {
        activity.navigateNext();
    }
}
