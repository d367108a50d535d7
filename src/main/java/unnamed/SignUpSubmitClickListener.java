/*
 * Forwards every click straight to SignUpActivity.submitSignUp without reading or checking any
 * field first.
 */
package unnamed;

import android.view.View;

import com.draberio.jianai360.activity.LoginSignup.SignUpActivity;

public class SignUpSubmitClickListener implements View.OnClickListener {
    final SignUpActivity activity;

    public SignUpSubmitClickListener(SignUpActivity activity) {
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        activity.submitSignUp();
    }
}
