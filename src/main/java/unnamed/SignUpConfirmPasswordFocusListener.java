/*
 * Focus listener for the phone tab's password field: when focus is lost while the tabs are absent
 * or on index 0, it reads the trimmed password text from the form's password field.
 */
package unnamed;

import android.view.View;

import com.draberio.jianai360.activity.LoginSignup.SignUpActivity;

public class SignUpConfirmPasswordFocusListener implements View.OnFocusChangeListener {
    final SignUpActivity activity;
    public SignUpConfirmPasswordFocusListener(SignUpActivity activity) {
        this.activity = activity;
    }

    @Override // android.view.View.OnFocusChangeListener
    public void onFocusChange(View view, boolean hasFocus) {
        if (!hasFocus && (activity.loginTabs == null || activity.loginTabs.getSelectedIndex() == 0)) {
            String password = activity.phoneInput.passwordField.input.getText().toString().trim();
            if (password.length() < 6) {
            }
        }
    }
}
