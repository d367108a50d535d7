/*
 * After any text change, enables the bind button only when the trimmed username passes the
 * nickname length check and the trimmed password passes the password length check; otherwise
 * disables it.
 */
package unnamed;

import android.text.Editable;

import com.draberio.jianai360.activity.LoginSignup.SignUpBindActivity;

public class SignUpBindInputWatcher extends SimpleTextWatcher {
    final SignUpBindActivity activity;

    public SignUpBindInputWatcher(SignUpBindActivity activity) {
        this.activity = activity;
    }

    @Override // android.text.TextWatcher
    public void afterTextChanged(Editable editable) {
        // Both fields are read again on each change, so the result is the same whichever field the
        // watcher is attached to.
        String username = SignUpBindActivity.getUsernameInput(activity).editText.getText().toString().trim();
        String password = SignUpBindActivity.getPasswordInput(activity).input.getText().toString().trim();
        if (InputValidator.isNicknameLength(username) && InputValidator.isPasswordLength(password)) {
            SignUpBindActivity.getBindButton(activity).setEnabled(true);
        } else {
            SignUpBindActivity.getBindButton(activity).setEnabled(false);
        }
    }
}
