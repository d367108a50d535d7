/*
 * Handles the close-contact confirm dialog: it dismisses the dialog, and on button 1 asks UserMgr
 * to toggle contact visibility with argument 1, while the open button passes 0.
 */
package unnamed;

import com.draberio.jianai360.Module.UserMgr;

class CloseContactDialogListener implements ConfirmDialog.ConfirmDialogListener {
	final CloseContactClickListener owner;

	CloseContactDialogListener(CloseContactClickListener owner) {
		this.owner = owner;
	}

	@Override
	public void onButtonClick(int i) {
		owner.activity.popPageIfIdle();

		if (i == 1) {
			UserMgr.toggleContactOpen(1);
		}
	}
}
