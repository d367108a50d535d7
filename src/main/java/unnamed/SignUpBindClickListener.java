/*
 * Click handler on the phone verification screen that opens SignUpBindActivity through
 * launch(activity, true).
 */
package unnamed;

import android.view.View;

import com.draberio.jianai360.activity.LoginSignup.SignUpBindActivity;
import com.draberio.jianai360.activity.LoginSignup.VerifyPhoneActivity;

public class SignUpBindClickListener implements View.OnClickListener {

	final VerifyPhoneActivity activity;
	
	public SignUpBindClickListener(VerifyPhoneActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		SignUpBindActivity.launch(activity, true);
	}
}
