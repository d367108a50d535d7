/*
 * Shows a tip when the verification-code field loses focus holding anything other than a
 * four-digit code, but only while the activity's resetToken is exactly 11 characters long; the
 * field and token are read fresh from the shared activity each time.
 */
package unnamed;

import android.view.View;

import com.draberio.jianai360.activity.LoginSignup.ForgetPasswordActivity;

public class ForgetPasswordCodeFocusListener implements View.OnFocusChangeListener {

    final ForgetPasswordActivity activity;

    public ForgetPasswordCodeFocusListener(ForgetPasswordActivity forgetPasswordActivity) {
        activity = forgetPasswordActivity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // The check runs only on focus loss, so typing into the field never shows the tip.
        if (!hasFocus) {
            String code = activity.form.codeField.editText.getText().toString().trim();
            // Only complain once a code has been requested for a valid phone number
            if (!(code.length() == 4 && DisplayUtil.isFourDigitCode(code)) && activity.resetToken != null && activity.resetToken.length() == 11) {
                activity.showTip("请输入4位数验证码");
            }
        }
    }
}
