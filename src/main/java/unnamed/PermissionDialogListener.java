/*
 * Closes the startup screen's missing-permission notice: whatever button index arrives, it asks
 * the activity to pop its top page if idle.
 */
package unnamed;

import com.draberio.jianai360.activity.LoginSignup.StartupActivity;

/**
 * "我知道了" on the startup screen's missing-permission notice.
 */
public class PermissionDialogListener implements ConfirmDialog.ConfirmDialogListener {
    final StartupActivity activity;

    public PermissionDialogListener(StartupActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onButtonClick(int index) {
        activity.popPageIfIdle();
    }
}
