package unnamed;

import android.view.View;

import com.draberio.jianai360.Module.UserMgr;
import com.draberio.jianai360.activity.userProfile.UserProfileActivity;

/**
 * Avatar of the own panel: opens the own profile as others see it.
 */
class PanelAvatarClickListener implements View.OnClickListener {
    final UserPanelView panel;

    PanelAvatarClickListener(UserPanelView panel) {
        this.panel = panel;
    }

    @Override
    public void onClick(View v) {
        UserProfileActivity.start(panel.activity, UserMgr.currentUser.uid);
    }
}
