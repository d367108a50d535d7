/*
 * Keeps the verify screen in step with the phone field; it reads the field itself rather than the
 * Editable passed in.
 */
package unnamed;

import android.text.Editable;

import com.draberio.jianai360.activity.LoginSignup.VerifyPhoneActivity;

public class PhoneTextWatcher extends SimpleTextWatcher {
	
	final VerifyPhoneActivity activity;
	
	public PhoneTextWatcher(VerifyPhoneActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void afterTextChanged(Editable s) {
		String phone = activity.phoneInput.editText.getText().toString().trim();
		//--输入的手机号码变了，要重新发送确认码
		if(phone.length() < 11) {
			// Under 11 characters the stored number, code and sent flag are cleared; an input of
			// 12 or more characters leaves them as they are.
			activity.phoneNumber = null;
			activity.verifyCode = null;
			activity.codeSent = false;
		}
		// Example: "1381234" disables the button; an 11-character string that passes
		// DisplayUtil.isPhoneNumber enables it.
		boolean enable = (phone.length() == 11 && DisplayUtil.isPhoneNumber(phone));
		activity.sendCodeButton.setEnabled(enable);
	}
}
