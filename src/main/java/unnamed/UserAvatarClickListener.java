/*
 * Opens the profile of the user whose avatar was tapped.
 */
package unnamed;

import android.view.View;

import com.draberio.jianai360.Entity.ServerUserInfo;
import com.draberio.jianai360.activity.userProfile.UserProfileActivity;

class UserAvatarClickListener implements View.OnClickListener {
    final ChatMessageView adapter;
    final ServerUserInfo info;

    UserAvatarClickListener(ChatMessageView adapter, ServerUserInfo info) {
        this.adapter = adapter;
        this.info = info;
    }

    @Override
    public void onClick(View v) {
        UserProfileActivity.start(adapter.activity, info.uid);
    }
}
