/*
 * On click, opens the user profile screen from the given activity for the uid of the captured user
 * info; the uid is read at click time, so the current value on that object is used.
 */
package unnamed;

import android.view.View;

import com.draberio.jianai360.Entity.ServerUserInfo;
import com.draberio.jianai360.activity.ActivityBase;
import com.draberio.jianai360.activity.userProfile.UserProfileActivity;

public final class UserProfileClickListener implements View.OnClickListener {
    public UserProfileClickListener(ActivityBase activity, ServerUserInfo info) {
        this.activity = activity;
        this.info = info;
    }

    final ActivityBase activity;
    final ServerUserInfo info;

    @Override
    public void onClick(View v) {
        UserProfileActivity.start(activity, info.uid);
    }
}
