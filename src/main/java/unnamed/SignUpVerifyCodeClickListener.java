/*
 * Starts the send-code button's countdown, then requests a code on the /L/verify path for the
 * activity's verifiedPhone value rather than the field's current text.
 */
package unnamed;

import android.view.View;

import com.draberio.jianai360.Common.RequestVerifyCode;
import com.draberio.jianai360.activity.LoginSignup.SignUpActivity;

public class SignUpVerifyCodeClickListener implements View.OnClickListener {
    final SignUpActivity activity;

    public SignUpVerifyCodeClickListener(SignUpActivity activity) {
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        activity.phoneInput.sendCodeButton.startCountdown();
        RequestVerifyCode.RequestFor("/L/verify", activity.verifiedPhone);
    }
}
