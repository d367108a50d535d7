/*
 * On each click, opens the bind screen through SignUpBindActivity.launch, passing this sign-up
 * activity and true; the current activity is not finished here.
 */
package unnamed;

import android.view.View;

import com.draberio.jianai360.activity.LoginSignup.SignUp2Activity;
import com.draberio.jianai360.activity.LoginSignup.SignUpBindActivity;

public class SignUp2BindClickListener implements View.OnClickListener {
    final SignUp2Activity activity;

    public SignUp2BindClickListener(SignUp2Activity activity) {
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        SignUpBindActivity.launch(activity, true);
    }
}
