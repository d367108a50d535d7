/*
 * When the phone field loses focus on the phone tab, or when there are no tabs, a valid number
 * that is not already recorded as verifiedPhone is checked with SignUpMgr.
 */
package unnamed;

import android.view.View;

import com.draberio.jianai360.Module.SignUpMgr;
import com.draberio.jianai360.activity.LoginSignup.SignUpActivity;

public class SignUpPhoneFocusListener implements View.OnFocusChangeListener {
    final SignUpActivity activity;

    public SignUpPhoneFocusListener(SignUpActivity activity) {
        this.activity = activity;
    }

    @Override // android.view.View.OnFocusChangeListener
    public void onFocusChange(View view, boolean hasFocus) {
        if (!hasFocus && (activity.loginTabs == null || activity.loginTabs.getSelectedIndex() == 0)) {
            String phone = activity.phoneInput.phoneField.editText.getText().toString().trim();
            // Valid means exactly 11 characters that pass isPhoneNumber. Before Check(1, phone),
            // verifiedPhone is cleared and the next button refreshed, so a changed number cannot
            // keep the old verified state.
            boolean isValidPhone = phone.length() == 11 && DisplayUtil.isPhoneNumber(phone);
            if (isValidPhone && (activity.verifiedPhone == null || !phone.equals(activity.verifiedPhone))) {
                activity.verifiedPhone = null;
                activity.updateNextButton();
                SignUpMgr.Check(1, phone);
            }
        }
    }
}
