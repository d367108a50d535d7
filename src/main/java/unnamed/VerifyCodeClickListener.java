package unnamed;

import android.view.View;

import com.draberio.jianai360.Common.RequestVerifyCode;
import com.draberio.jianai360.activity.LoginSignup.VerifyPhoneActivity;

public class VerifyCodeClickListener implements View.OnClickListener {
	
	final VerifyPhoneActivity activity;
	
	public VerifyCodeClickListener(VerifyPhoneActivity activity) {
		this.activity = activity;
	}
	
	/**
	 * Clears any earlier number and code first, and starts the countdown before the request for
	 * the trimmed input goes out.
	 */
	@Override
	public void onClick(View v) {
		activity.phoneNumber = null;
		activity.verifyCode = null;
							
		activity.sendCodeButton.startCountdown();
		RequestVerifyCode.RequestFor("/L/verify", activity.phoneInput.editText.getText().toString().trim());
		activity.showLoading();		
	}
}
