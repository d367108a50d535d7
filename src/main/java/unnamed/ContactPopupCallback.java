/*
 * Handles the two-button dialog for popup types 7 and 8, shown when the free quota is used up.
 * After dismissing, index 1 requests a paid view at the status's popup type.
 */
package unnamed;

import com.draberio.jianai360.Entity.ContactInfoStatus;
import com.draberio.jianai360.activity.myAccount.ChargeGoldBaseActivity;

final class ContactPopupCallback implements ConfirmDialog.ConfirmDialogListener {
	final ChargeGoldBaseActivity activity;
	final ContactInfoStatus status;

	ContactPopupCallback(ChargeGoldBaseActivity activity,
			ContactInfoStatus status) {
		this.activity = activity;
		this.status = status;
	}

	@Override
	public void onButtonClick(int i) {
		activity.popPageIfIdle();

		if (i == 1) {
			// This goes through the balance check in requestViewWithGold, priced 100 for type 7
			// and 20 for type 8.
			ContactPopupManager.requestView(status.popUpType);
		}
	}
}
