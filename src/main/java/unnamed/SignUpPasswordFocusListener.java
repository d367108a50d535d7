/*
 * Focus listener for the account tab's password input: when it loses focus while tab 1 is
 * selected, the trimmed password is read through SignUpActivity.getPasswordInput.
 */
package unnamed;

import android.view.View;

import com.draberio.jianai360.activity.LoginSignup.SignUpActivity;

public class SignUpPasswordFocusListener implements View.OnFocusChangeListener {
    final SignUpActivity activity;

    public SignUpPasswordFocusListener(SignUpActivity activity) {
        this.activity = activity;
    }

    @Override // android.view.View.OnFocusChangeListener
    public void onFocusChange(View view, boolean hasFocus) {
        if (!hasFocus && activity.loginTabs.getSelectedIndex() == 1) {
            String password = SignUpActivity.getPasswordInput(activity).input.getText().toString().trim();
            if (password.length() < 6) {
            }
        }
    }
}
