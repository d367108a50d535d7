/*
 * Click handler that opens the password-recovery screen from whatever activity it was built with.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.draberio.jianai360.activity.LoginSignup.ForgetPasswordActivity;
import android.app.Activity;

public class OpenForgetPasswordListener implements View.OnClickListener
{
  final Activity activity;

  public OpenForgetPasswordListener(Activity lAct)
    {
      this.activity = lAct;
    }

  @Override
  public void onClick(android.view.View view)
    {
      Intent intent = new Intent(activity, ForgetPasswordActivity.class);
      // Request code 1 routes the screen's result back to the host activity's onActivityResult,
      // where it can be matched.
      activity.startActivityForResult(intent, 1);
    }
}
