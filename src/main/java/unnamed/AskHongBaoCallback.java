/*
 * Passes each state change straight to the activity, which turns its navigation on or off to
 * match.
 */
package unnamed;

import com.draberio.jianai360.activity.hongbao.AskHongBaoActivity;

public class AskHongBaoCallback
  implements StateListener
{

  final AskHongBaoActivity activity;

  public AskHongBaoCallback(AskHongBaoActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onStateChanged(boolean state) {
    activity.setNavEnabled(state);
  }

}
