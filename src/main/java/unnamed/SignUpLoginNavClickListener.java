/*
 * On each click, navigates to LoginActivity through the activity's openActivity helper; unlike the
 * SignUp2 login listener, no intent is built here.
 */
package unnamed;

import android.view.View;

import com.draberio.jianai360.activity.LoginSignup.LoginActivity;
import com.draberio.jianai360.activity.LoginSignup.SignUpActivity;

public class SignUpLoginNavClickListener implements View.OnClickListener {
    final SignUpActivity activity;

    public SignUpLoginNavClickListener(SignUpActivity activity) {
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        activity.openActivity(LoginActivity.class);
    }
}
