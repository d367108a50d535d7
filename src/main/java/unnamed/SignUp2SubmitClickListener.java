/*
 * Forwards every click to the activity's submitSignUp, with no checks of its own before the call.
 */
package unnamed;

import android.view.View;

import com.draberio.jianai360.activity.LoginSignup.SignUp2Activity;

public class SignUp2SubmitClickListener implements View.OnClickListener {
    final SignUp2Activity activity;

    public SignUp2SubmitClickListener(SignUp2Activity activity) {
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        activity.submitSignUp();
    }
}
