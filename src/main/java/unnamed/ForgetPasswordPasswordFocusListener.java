/*
 * Shows a minimum-length tip when the new-password field loses focus holding one to five
 * characters after trimming.
 */
package unnamed;

import android.view.View;

import com.draberio.jianai360.activity.LoginSignup.ForgetPasswordActivity;

public class ForgetPasswordPasswordFocusListener implements View.OnFocusChangeListener {

    final ForgetPasswordActivity activity;

    public ForgetPasswordPasswordFocusListener(ForgetPasswordActivity forgetPasswordActivity) {
        activity = forgetPasswordActivity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (!hasFocus) {
            String password = activity.form.passwordField.input.getText().toString().trim();
            // An empty field is skipped, so leaving it blank gives no tip; e.g. "abc" (3) warns,
            // while "" and "abcdef" (6) do not.
            if (password.length() < 6 && password.length() > 0) {
                activity.showTip("请至少输入6位数密码");
            }
        }
    }
}
