/*
 * Every click calls the activity's exitApp; no form data is read or sent here.
 */
package unnamed;

import android.view.View;

import com.draberio.jianai360.activity.LoginSignup.SignUpActivity;

public class SignUpNextClickListener implements View.OnClickListener {
    final SignUpActivity activity;

    public SignUpNextClickListener(SignUpActivity activity) {
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        activity.exitApp();
    }
}
