/*
 * Dialog listener for the bind-conflict notice: whatever the button index, it only closes the top
 * page through the activity.
 */
package unnamed;

import com.draberio.jianai360.activity.Main.user.BindSettingsActivity;

/**
 * "我知道了" on the bind-conflict dialog.
 */
public class BindDialogCallback implements ConfirmDialog.ConfirmDialogListener {
    final BindSettingsActivity activity;

    public BindDialogCallback(BindSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onButtonClick(int index) {
        activity.popPageIfIdle();
    }
}
