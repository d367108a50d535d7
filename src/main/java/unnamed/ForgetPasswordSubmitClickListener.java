/*
 * Submits a password reset: when activity.validateInput() passes, it sends the current resetToken,
 * the trimmed code and the trimmed new password to SignUpMgr.ChangePassword, then shows the
 * loading indicator; otherwise the tap does nothing here.
 */
package unnamed;

import android.view.View;

import com.draberio.jianai360.Module.SignUpMgr;
import com.draberio.jianai360.activity.LoginSignup.ForgetPasswordActivity;

public class ForgetPasswordSubmitClickListener implements View.OnClickListener {

    final ForgetPasswordActivity activity;

    public ForgetPasswordSubmitClickListener(ForgetPasswordActivity forgetPasswordActivity) {
        activity = forgetPasswordActivity;
    }

    @Override
    public void onClick(View v) {
        if (activity.validateInput()) {
            String newPassword = activity.form.passwordField.input.getText().toString().trim();
            String code = activity.form.codeField.editText.getText().toString().trim();
            // resetToken is whatever was last stored on the activity; the send-code listener sets
            // it to null on each request.
            SignUpMgr.ChangePassword(activity.resetToken, code, newPassword);
            activity.showLoading();
        }
    }
}
