/*
 * Click handler that starts the alternate login flow through the activity's loginQQ method,
 * whichever view was clicked.
 */
package unnamed;

import android.view.View;

import com.draberio.jianai360.activity.LoginSignup.LoginActivity;

        public class LoginOptionListener implements View.OnClickListener
{
    final LoginActivity activity;

    public LoginOptionListener(LoginActivity lAct)
    {
        this.activity = lAct;
    }

    @Override
    public void onClick(android.view.View view)
    {
        activity.loginQQ();
    }
}
