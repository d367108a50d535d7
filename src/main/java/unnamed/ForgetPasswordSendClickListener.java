/*
 * Handles a tap on the send-code button: starts its countdown, clears any earlier resetToken,
 * disables the button, calls activity.isLoadingShowing(), and passes the trimmed phone to
 * SignUpMgr.Check before refreshing the submit state.
 */
package unnamed;

import android.view.View;

import com.draberio.jianai360.Module.SignUpMgr;
import com.draberio.jianai360.activity.LoginSignup.ForgetPasswordActivity;

public class ForgetPasswordSendClickListener implements View.OnClickListener {

    final ForgetPasswordActivity activity;

    public ForgetPasswordSendClickListener(ForgetPasswordActivity forgetPasswordActivity) {
        activity = forgetPasswordActivity;
    }

    @Override
    public void onClick(View v) {
        activity.form.sendCodeButton.startCountdown();
        String phone = activity.form.phoneField.editText.getText().toString().trim();
        // Cleared before the new request, so the code focus listener shows no tip until resetToken
        // is set again.
        activity.resetToken = null;

        activity.form.sendCodeButton.setEnabled(false);
        activity.isLoadingShowing();

        SignUpMgr.Check(6, phone);
        activity.updateSubmitState();
    }
}
