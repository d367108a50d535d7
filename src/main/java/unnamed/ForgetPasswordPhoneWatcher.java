/*
 * Re-evaluates the phone field after every edit, enabling the send-code button only for a valid
 * 11-character number, then asks the activity to recompute its submit state.
 */
package unnamed;

import android.text.Editable;

import com.draberio.jianai360.activity.LoginSignup.ForgetPasswordActivity;

public class ForgetPasswordPhoneWatcher extends SimpleTextWatcher {

    final ForgetPasswordActivity activity;

    public ForgetPasswordPhoneWatcher(ForgetPasswordActivity forgetPasswordActivity) {
        activity = forgetPasswordActivity;
    }

    @Override
    public void afterTextChanged(Editable s) {
        String phone = activity.form.phoneField.editText.getText().toString().trim();
        if (phone.length() == 11 && DisplayUtil.isPhoneNumber(phone)) {
            activity.form.sendCodeButton.setEnabled(true);
        } else {
            activity.form.sendCodeButton.setEnabled(false);
        }
        // Called on every edit, valid or not, so the submit state follows changes to the phone
        // field as well.
        activity.updateSubmitState();
    }
}
