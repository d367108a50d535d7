/*
 * Confirm handler that hides the keyboard, sends the old and new passwords to
 * UserMgr.ChangePassword2, then shows a loading indicator until the result event.
 */
package unnamed;

import android.view.View;

import com.draberio.jianai360.Module.UserMgr;
import com.draberio.jianai360.activity.Main.user.ChangePasswordActivity;

/**
 * Confirm on the change-password screen; ChangePassword2ResultEvent answers.
 */
public class ChangePasswordClickListener implements View.OnClickListener {
    final ChangePasswordActivity activity;

    public ChangePasswordClickListener(ChangePasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.hideKeyboardFromFocus();
        // Both inputs are trimmed, so leading and trailing spaces are not sent.
        UserMgr.ChangePassword2(activity.oldPasswordInput.input.getText().toString().trim(),
                activity.newPasswordInput.input.getText().toString().trim());
        activity.showLoading();
    }
}
