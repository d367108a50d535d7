/*
 * Handles the dialog for popup type 2, which asks for 100 roses. After dismissing, button index 1
 * requests the view at the status's type; coinCost returns 0 for type 2, so the balance check uses
 * a price of 0.
 */
package unnamed;

import com.draberio.jianai360.Entity.ContactInfoStatus;
import com.draberio.jianai360.activity.myAccount.ChargeGoldBaseActivity;

final class ContactStatusRetryCallback implements ConfirmDialog.ConfirmDialogListener {
	final ChargeGoldBaseActivity activity;
	final ContactInfoStatus status;

	ContactStatusRetryCallback(ChargeGoldBaseActivity activity,
			ContactInfoStatus status) {
		this.activity = activity;
		this.status = status;
	}

	@Override
	public void onButtonClick(int i) {
		activity.popPageIfIdle();

		if (i == 1) {
			ContactPopupManager.requestView(status.popUpType);
		}
	}
}
