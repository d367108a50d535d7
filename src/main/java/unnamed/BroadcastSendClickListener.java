/*
 * Sends the typed broadcast when tapped, at most while the activity is not yet marked sent, and
 * requires 20.0 gold only once the free quota is used up.
 */
package unnamed;

import android.view.View;

import com.draberio.jianai360.Module.BroadcastManager;
import com.draberio.jianai360.Module.UserMgr;
import com.draberio.jianai360.activity.SendBroadcastActivity;
import com.draberio.jianai360.activity.myAccount.ChargeGoldActivity;

public class BroadcastSendClickListener implements View.OnClickListener {
	final SendBroadcastActivity activity;

	public BroadcastSendClickListener(SendBroadcastActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) 
	{
		if (!activity.sent) {
			// The free quota is checked first: with quota 0 and under 20.0 gold the cost dialog
			// appears instead of sending, while any positive quota sends whatever the balance.
			if (activity.freeQuota <= 0 && !UserMgr.currentUser.
					HasEnoughGold(20.0)) {
				ChargeGoldActivity.showCostDialog(activity, 
						20.0, "余额不足, 请充值");
			} else {
				activity.showLoading();
				BroadcastManager.BroadcastSend(activity.inputEdit.getText().toString());
			}
		}
	}
}
