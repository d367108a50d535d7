/*
 * When the code field loses focus, sends the code for a server check if the phone tab is shown or
 * there are no tabs, a code was already sent, and verifiedPhone is set.
 */
package unnamed;

import android.view.View;

import com.draberio.jianai360.Module.SignUpMgr;
import com.draberio.jianai360.activity.LoginSignup.SignUpActivity;

public class SignUpCodeFocusListener implements View.OnFocusChangeListener {
    final SignUpActivity activity;

    public SignUpCodeFocusListener(SignUpActivity activity) {
        this.activity = activity;
    }

    @Override // android.view.View.OnFocusChangeListener
    public void onFocusChange(View view, boolean hasFocus) {
        if (!hasFocus && (activity.loginTabs == null || activity.loginTabs.getSelectedIndex() == 0) && activity.verifyCodeSent) {
            String code = activity.phoneInput.codeField.editText.getText().toString().trim();
            // A code qualifies only at exactly 4 characters that pass isFourDigitCode. For
            // example, "1234" equal to verifyCodeResult sends nothing, while "1235" clears the
            // result, refreshes the next button and calls CheckCode.
            boolean isValidCode = code.length() == 4 && DisplayUtil.isFourDigitCode(code);
            if (isValidCode && (activity.verifyCodeResult == null || !activity.verifyCodeResult.equals(code)) && activity.verifiedPhone != null) {
                activity.verifyCodeResult = null;
                activity.updateNextButton();
                SignUpMgr.CheckCode(activity.verifiedPhone, code);
            }
        }
    }
}
