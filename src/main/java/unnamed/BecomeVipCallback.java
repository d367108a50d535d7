/*
 * Listener for a two-button confirm dialog. It first closes the dialog page, then opens the VIP
 * purchase screen only when button index 1 is pressed.
 */
package unnamed;

import com.draberio.jianai360.activity.myAccount.BecomeVIPActivity;
import com.draberio.jianai360.activity.myAccount.ChargeGoldBaseActivity;

final class BecomeVipCallback implements ConfirmDialog.ConfirmDialogListener {
	final ChargeGoldBaseActivity activity;

	BecomeVipCallback(ChargeGoldBaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onButtonClick(int i) {
		// The pop runs for every button, so cancel at index 0 only dismisses the dialog.
		activity.popPageIfIdle();

		if (i == 1) {
			BecomeVIPActivity.launch(activity);
		}
	}
}
