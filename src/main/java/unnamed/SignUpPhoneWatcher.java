/*
 * On every edit, refreshes the next button and, when the trimmed text is exactly 11 characters
 * that pass isPhoneNumber, calls SignUpMgr.Check(1, text). Unlike the focus listener, it does not
 * compare against verifiedPhone, so every qualifying edit sends a check.
 */
package unnamed;

import android.text.Editable;

import com.draberio.jianai360.Module.SignUpMgr;
import com.draberio.jianai360.activity.LoginSignup.SignUpActivity;

public class SignUpPhoneWatcher extends SimpleTextWatcher {
    final SignUpActivity activity;

    public SignUpPhoneWatcher(SignUpActivity activity) {
        this.activity = activity;
    }

    @Override // android.text.TextWatcher
    public void afterTextChanged(Editable editable) {
        activity.updateNextButton();
        String text = activity.phoneInput.phoneField.editText.getText().toString().trim();
        boolean isValidPhone = text.length() == 11 && DisplayUtil.isPhoneNumber(text);
        if (isValidPhone) {
            SignUpMgr.Check(1, text);
        }
    }
}
