/*
 * Starts SignUpActivity with an explicit intent on each click from the bind screen; the bind
 * activity itself is not finished here.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.draberio.jianai360.activity.LoginSignup.SignUpActivity;
import com.draberio.jianai360.activity.LoginSignup.SignUpBindActivity;

public class SignUpBindToSignUpClickListener implements View.OnClickListener {
    final SignUpBindActivity activity;

    public SignUpBindToSignUpClickListener(SignUpBindActivity activity) {
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        Intent intent = new Intent(activity, SignUpActivity.class);
        activity.startActivity(intent);
    }
}
