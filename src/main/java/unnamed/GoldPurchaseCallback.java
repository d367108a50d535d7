/*
 * Handles the confirm dialog's answer for a guard purchase. On button 1 it either sends a guard
 * request built from the activity's current selection or opens a recharge dialog when gold is
 * short.
 */
package unnamed;

import com.draberio.jianai360.Module.ShouHuManager;
import com.draberio.jianai360.Module.UserMgr;
import com.draberio.jianai360.activity.myAccount.ChargeGoldActivity;
import com.draberio.jianai360.activity.shouhu.ShouHuOpenActivity;

public class GoldPurchaseCallback implements ConfirmDialog.ConfirmDialogListener {
	final ShouHuOpenActivity activity;
	final int position;

	public GoldPurchaseCallback(ShouHuOpenActivity act, int slot) {
		this.activity = act;
		this.position = slot;
	}

	@Override
	public void onButtonClick(int which) {
		// Runs for every button, before the choice is checked.
		activity.popPageIfIdle();
		if (which == 1) {
			if (UserMgr.currentUser.HasEnoughGold(position)) {
				activity.showLoading();
					// Packs level and duration into one code starting at 1, with four durations
					// per level: level 1 with duration 2 gives 1*4+2+1 = 7.
					int type = activity.selectedLevel * 4
							+ activity.selectedDuration + 1;
					ShouHuManager.guardUser(activity.targetUserId, type,
							activity.anonymousChecked ? 1 : 0, 0);
			} else {
				ChargeGoldActivity.showCostDialog(activity, position, "余额不足, 请充值");
			}
		}
	}
}
