/*
 * Click listener whose only work is to call refreshHint() on the friend-requirement activity it
 * was given.
 */
package unnamed;

import android.view.View;

import com.draberio.jianai360.activity.LoginSignup.FriendRequirementActivity;

public class FriendRequirementSubmitClickListener implements View.OnClickListener {

    final FriendRequirementActivity activity;

    public FriendRequirementSubmitClickListener(FriendRequirementActivity friendRequirementActivity) {
        activity = friendRequirementActivity;
    }

    @Override
    public void onClick(View v) {
        activity.refreshHint();
    }
}
