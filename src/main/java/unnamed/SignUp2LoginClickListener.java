/*
 * Starts LoginActivity with an explicit intent on each click; the sign-up activity is not finished
 * here.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.draberio.jianai360.activity.LoginSignup.LoginActivity;
import com.draberio.jianai360.activity.LoginSignup.SignUp2Activity;

public class SignUp2LoginClickListener implements View.OnClickListener {
    final SignUp2Activity activity;

    public SignUp2LoginClickListener(SignUp2Activity activity) {
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        Intent intent = new Intent(activity, LoginActivity.class);
        activity.startActivity(intent);
    }
}
