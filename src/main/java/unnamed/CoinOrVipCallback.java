/*
 * Handles the three-button dialog that ContactPopupManager shows for popup types 10 and 11. After
 * dismissing, index 2 requests a paid view of the contact, index 1 opens the VIP purchase screen,
 * and index 0 does nothing more.
 */
package unnamed;

import com.draberio.jianai360.Entity.ContactInfoStatus;
import com.draberio.jianai360.activity.myAccount.BecomeVIPActivity;
import com.draberio.jianai360.activity.myAccount.ChargeGoldBaseActivity;

final class CoinOrVipCallback implements ConfirmDialog.ConfirmDialogListener {
	final ChargeGoldBaseActivity activity;
	final ContactInfoStatus status;

	CoinOrVipCallback(ChargeGoldBaseActivity activity, ContactInfoStatus status) {
		this.activity = activity;
		this.status = status;
	}

	@Override
	public void onButtonClick(int i) {
		activity.popPageIfIdle();

		if (i == 2) {
			// requestView clears free access, so the gold price and the balance check apply.
			ContactPopupManager.requestView(status.popUpType);
		} else {
			if (i == 1) {
				BecomeVIPActivity.launch(activity);
			}
		}
	}
}
