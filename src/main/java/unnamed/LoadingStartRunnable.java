/*
 * Runnable that, when run, hands control to the loading activity, which picks the next screen from
 * the current login status.
 */
package unnamed;

import com.draberio.jianai360.activity.LoginSignup.LoadingActivity;

public class LoadingStartRunnable implements Runnable
{
  final LoadingActivity activity;

  public LoadingStartRunnable(LoadingActivity lAct)
    {
      this.activity = lAct;
    }

  @Override
  public void run()
    {
      activity.navigateByLoginStatus();
    }
}
