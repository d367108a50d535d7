/*
 * Single-button handler for the banned-account dialog: whatever the index, it finishes the task,
 * resets user state and opens the login screen.
 */
package unnamed;

import com.draberio.jianai360.Module.UserMgr;
import com.draberio.jianai360.activity.ActivityBase;
import com.draberio.jianai360.activity.LoginSignup.LoginActivity;

final class ReloginListener implements ConfirmDialog.ConfirmDialogListener {
    final ActivityBase activity;

    ReloginListener(ActivityBase activity) {
        this.activity = activity;
    }

    @Override
    public void onButtonClick(int index) {
        activity.popPageIfIdle();
        activity.finishAffinity();
        UserMgr.resetUserState();
        activity.openActivity(LoginActivity.class);
    }
}
