/*
 * On each tap, calls UserProfileActivity.reloadProfile with the owning activity.
 */
package unnamed;

import android.view.View;

import com.draberio.jianai360.activity.userProfile.UserProfileActivity;

public class ProfileEditClickListener implements View.OnClickListener {
    final UserProfileActivity activity;

    public ProfileEditClickListener(UserProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        UserProfileActivity.reloadProfile(activity);
    }
}
