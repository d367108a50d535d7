/*
 * Runnable that, when run, shows the soft keyboard for the login activity's password field.
 */
package unnamed;

import com.draberio.jianai360.activity.LoginSignup.LoginActivity;

public class ShowKeyboardTask implements Runnable
{
  final LoginActivity activity;

  public ShowKeyboardTask(LoginActivity lAct)
    {
      this.activity = lAct;
    }

  @Override
  public void run()
    {
      activity.showKeyboard(LoginActivity.getPasswordInput(activity).input);
    }
}
