/*
 * Starts ShouHuOpenActivity for the profile's user, passing the user id together with the nickname
 * and avatar from userInfo. Both are read at click time.
 */
package unnamed;

import android.view.View;

import com.draberio.jianai360.activity.shouhu.ShouHuOpenActivity;
import com.draberio.jianai360.activity.userProfile.UserProfileActivity;

public class ShouHuClickListener implements View.OnClickListener {
    final UserProfileActivity activity;

    public ShouHuClickListener(UserProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ShouHuOpenActivity.start(activity, activity.userId, activity.userInfo.nickName, activity.userInfo.avatar);
    }
}
