/*
 * Opens the photo viewer with a one-element array holding the profile user's avatar, which is read
 * at click time.
 */
package unnamed;

import android.view.View;

import com.draberio.jianai360.activity.PhotoViewActivity;
import com.draberio.jianai360.activity.userProfile.UserProfileActivity;

public class ProfileAvatarClickListener implements View.OnClickListener {
    final UserProfileActivity activity;

    public ProfileAvatarClickListener(UserProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        PhotoViewActivity.start(activity, new String[] { activity.userInfo.avatar });
    }
}
