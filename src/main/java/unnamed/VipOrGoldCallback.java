/*
 * Handles the three-button dialog for popup types 4 and 5. After dismissing, index 2 requests a
 * paid view at the status's type, index 1 opens VIP purchase at level 2, and index 0 only
 * dismisses.
 */
package unnamed;

import com.draberio.jianai360.Entity.ContactInfoStatus;
import com.draberio.jianai360.activity.myAccount.BecomeVIPActivity;
import com.draberio.jianai360.activity.myAccount.ChargeGoldBaseActivity;

final class VipOrGoldCallback implements ConfirmDialog.ConfirmDialogListener {
	final ChargeGoldBaseActivity activity;
	final ContactInfoStatus status;

	VipOrGoldCallback(ChargeGoldBaseActivity activity, ContactInfoStatus status) {
		this.activity = activity;
		this.status = status;
	}

	@Override
	public void onButtonClick(int i) {
		activity.popPageIfIdle();

		if (i == 2) {
			// By coinCost, type 4 costs 100 gold and type 5 costs 20.
			ContactPopupManager.requestView(status.popUpType);
		} else {
			if (i == 1) {
				BecomeVIPActivity.launchAtLevel(activity, 2);
			}
		}
	}
}
