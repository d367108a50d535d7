/*
 * Click handler that opens the sign-up screen from the login activity.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.draberio.jianai360.activity.LoginSignup.LoginActivity;
import com.draberio.jianai360.activity.LoginSignup.SignUpActivity;

public class OpenSignUpListener implements View.OnClickListener
{
  final LoginActivity activity;

  public OpenSignUpListener(LoginActivity lAct)
    {
      this.activity = lAct;
    }

  @Override
  public void onClick(android.view.View view)
    {
      Intent intent = new Intent(activity, SignUpActivity.class);
      // Started without a request code, so the login activity gets no result when sign-up
      // finishes.
      activity.startActivity(intent);
    }
}
