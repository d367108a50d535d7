/*
 * Text watcher that re-checks both login inputs after each edit and enables or disables the login
 * button to match.
 */
package unnamed;

import android.text.Editable;

import com.draberio.jianai360.activity.LoginSignup.LoginActivity;

public class LoginInputWatcher extends SimpleTextWatcher
{
  final LoginActivity activity;

  public LoginInputWatcher(LoginActivity lAct)
    {
      this.activity = lAct;
    }

  // The login button is only enabled while both inputs pass validation
  @Override
  public void afterTextChanged(Editable editable)
    {
      // Both fields are trimmed first, so leading or trailing spaces never count toward the length
      // checks.
      String account = LoginActivity.getAccountInput(activity).editText.getText().toString().trim();
      String password = LoginActivity.getPasswordInput(activity).input.getText().toString().trim();
      if(InputValidator.isNicknameLength(account) && InputValidator.isPasswordLength(password))
      {
        LoginActivity.getLoginButton(activity).setEnabled(true);
      }
      else
      {
        LoginActivity.getLoginButton(activity).setEnabled(false);
      }
    }
}
