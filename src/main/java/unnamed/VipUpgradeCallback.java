/*
 * Handles the upgrade dialog shown to VIP1 users for popup type 12. After dismissing, button index
 * 1 opens VIP purchase at level 2, and index 0 only dismisses.
 */
package unnamed;

import com.draberio.jianai360.activity.myAccount.BecomeVIPActivity;
import com.draberio.jianai360.activity.myAccount.ChargeGoldBaseActivity;

final class VipUpgradeCallback implements ConfirmDialog.ConfirmDialogListener {
	final ChargeGoldBaseActivity activity;

	VipUpgradeCallback(ChargeGoldBaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onButtonClick(int i) {
		activity.popPageIfIdle();

		if (i == 1) {
			BecomeVIPActivity.launchAtLevel(activity, 2);
		}
	}
}
