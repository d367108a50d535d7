/*
 * On click, shows the activity's loading indicator and asks MoneyManager to cancel the withdrawal
 * whose id is the activity's cashId at that moment.
 */
package unnamed;

import android.view.View;

import com.draberio.jianai360.Module.MoneyManager;
import com.draberio.jianai360.activity.finical.GoldWithDrawDetailActivity;

public class GoldWithDrawClickListener implements View.OnClickListener
{
  final GoldWithDrawDetailActivity activity;
  public GoldWithDrawClickListener(GoldWithDrawDetailActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onClick(View v)
  {
    activity.showLoading();
    MoneyManager.cancelWithDraw(activity.cashId);
  }
}
