/*
 * Click handler that calls activity.verifyAndNext(); unlike VerifyCodeClickListener, it sends no
 * code request itself.
 */
package unnamed;

import android.view.View;

import com.draberio.jianai360.activity.LoginSignup.VerifyPhoneActivity;

public class ResendCodeClickListener implements View.OnClickListener {
	
	final VerifyPhoneActivity activity;
	
	public ResendCodeClickListener(VerifyPhoneActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.verifyAndNext();
	}

}
