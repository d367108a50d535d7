/*
 * Opens the editable profile screen for the signed-in user. It passes the uid held by
 * UserMgr.currentUser and starts the screen from the panel's activity.
 */
package unnamed;

import android.view.View;

import com.draberio.jianai360.Module.UserMgr;
import com.draberio.jianai360.activity.userProfile.EditMyInfomationActivity;

/**
 * "编辑查看资料" row: the own, editable profile.
 */
class EditProfileClickListener implements View.OnClickListener {
    final UserPanelView panel;

    EditProfileClickListener(UserPanelView panel) {
        this.panel = panel;
    }

    @Override
    public void onClick(View v) {
        EditMyInfomationActivity.start(panel.activity, UserMgr.currentUser.uid);
    }
}
