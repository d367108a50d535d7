/*
 * Closes the profile activity whenever the popup reports a cancel, whatever the canceled flag
 * says.
 */
package unnamed;

import com.draberio.jianai360.activity.userProfile.UserProfileActivity;

public class UserProfileFinishCallback implements AnimatedPopupView.OnCancelListener {
    final UserProfileActivity activity;
    public UserProfileFinishCallback(UserProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(boolean canceled) {
        activity.finish();
    }
}
