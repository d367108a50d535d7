/*
 * Button callback for OffProfileDialog: whatever button index arrives, it calls popPageIfIdle on
 * the activity that showed the dialog.
 */
package unnamed;

import com.draberio.jianai360.activity.ActivityBase;

class OffProfileDialogButtonCallback implements ConfirmDialog.ConfirmDialogListener {
	final OffProfileDialog owner;
	final ActivityBase activity;

	OffProfileDialogButtonCallback(
			OffProfileDialog owner, ActivityBase activity) {
		this.owner = owner;
		this.activity = activity;
	}

	@Override
	public void onButtonClick(int buttonIndex) {
		this.activity.popPageIfIdle();
	}
}
