/*
 * Handles the buttons of the forced-logout dialog: both paths reset user state and finish the
 * task, then button 0 opens the login screen and any other index opens the loading screen.
 */
package unnamed;

import com.draberio.jianai360.Module.UserMgr;
import com.draberio.jianai360.activity.ActivityBase;
import com.draberio.jianai360.activity.LoginSignup.LoadingActivity;
import com.draberio.jianai360.activity.LoginSignup.LoginActivity;

final class LogoutToLoginListener implements ConfirmDialog.ConfirmDialogListener {
    final ActivityBase activity;

    LogoutToLoginListener(ActivityBase activity) {
        this.activity = activity;
    }

    @Override
    public void onButtonClick(int index) {
        activity.popPageIfIdle();
        UserMgr.resetUserState();
        // Index 0 matches the first label the handler passes to setButtons for this dialog.
        if (index == 0) {
            activity.finishAffinity();
            activity.openActivity(LoginActivity.class);
        } else {
            activity.finishAffinity();
            activity.openActivity(LoadingActivity.class);
        }
    }
}
