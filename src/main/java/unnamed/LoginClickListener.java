/*
 * Click handler that forwards every click on its view to the login activity's login routine. It
 * ignores which view was clicked.
 */
package unnamed;

import android.view.View;

import com.draberio.jianai360.activity.LoginSignup.LoginActivity;

        public class LoginClickListener implements View.OnClickListener
        {
            final LoginActivity activity;

            public LoginClickListener(LoginActivity lAct)
            {
                this.activity = lAct;
            }

            @Override
            public void onClick(android.view.View view)
            {
                activity.login();
            }
        }
