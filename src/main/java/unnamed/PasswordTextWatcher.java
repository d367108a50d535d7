/*
 * After each edit to a watched field, asks the change-password activity to re-evaluate its confirm
 * button; only afterTextChanged is overridden from SimpleTextWatcher.
 */
package unnamed;

import android.text.Editable;

import com.draberio.jianai360.activity.Main.user.ChangePasswordActivity;

public class PasswordTextWatcher extends SimpleTextWatcher {
    final ChangePasswordActivity activity;

    public PasswordTextWatcher(ChangePasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        activity.updateConfirmButton();
    }
}
