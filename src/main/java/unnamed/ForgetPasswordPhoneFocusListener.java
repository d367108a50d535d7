/*
 * Shows a phone-number tip whenever the phone field loses focus and its trimmed text is not an
 * 11-character string accepted by DisplayUtil.isPhoneNumber.
 */
package unnamed;

import android.view.View;

import com.draberio.jianai360.activity.LoginSignup.ForgetPasswordActivity;

public class ForgetPasswordPhoneFocusListener implements View.OnFocusChangeListener {

    final ForgetPasswordActivity activity;

    public ForgetPasswordPhoneFocusListener(ForgetPasswordActivity forgetPasswordActivity) {
        activity = forgetPasswordActivity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (!hasFocus) {
            String phone = activity.form.phoneField.editText.getText().toString().trim();
            // Unlike the password check, an empty field also fails here, so leaving it blank shows
            // the tip.
            if (!(phone.length() == 11 && DisplayUtil.isPhoneNumber(phone))) {
                activity.showTip("请输入正确的11位手机号");
            }
        }
    }
}
