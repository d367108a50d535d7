/*
 * Confirming (index 1) erases the stored gesture and rebuilds the activity content. Any other
 * button re-checks the switch, undoing the toggle-off that opened the dialog.
 */
package unnamed;

class GesturePasswordCloseDialogCallback
		implements ConfirmDialog.ConfirmDialogListener {
	final GesturePasswordToggleListener owner;

	GesturePasswordCloseDialogCallback(GesturePasswordToggleListener owner) {
		this.owner = owner;
	}

	@Override
	public void onButtonClick(int choice) {
		this.owner.activity.popPageIfIdle();
		
		if (choice == 1) {
			AppPrefs.getInstance().setGesturePassword("");
			this.owner.activity.buildContent();
		} else {
			this.owner.activity.gestureSwitch.switchView.setChecked(true);
		}
	}
}
