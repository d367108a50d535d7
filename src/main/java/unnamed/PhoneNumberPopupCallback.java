/*
 * Handles the type 13 dialog. Button 1 requests a paid view as type 10 at 100 gold; any other
 * index requests type 11 with free access, so coinCost prices it at 0.
 */
package unnamed;

import com.draberio.jianai360.activity.myAccount.ChargeGoldBaseActivity;

final class PhoneNumberPopupCallback implements ConfirmDialog.ConfirmDialogListener {
	final ChargeGoldBaseActivity activity;

	PhoneNumberPopupCallback(ChargeGoldBaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onButtonClick(int i) {
		activity.popPageIfIdle();

		if (i == 1) {
			ContactPopupManager.requestView(10);
		} else {
			ContactPopupManager.requestViewWithGold(11, true);
		}
	}
}
