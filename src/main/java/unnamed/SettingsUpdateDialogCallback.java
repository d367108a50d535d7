/*
 * Pops the dialog for any button and, only on confirm (index 1), calls
 * MainService.downloadLatestApk with false.
 */
package unnamed;

import com.draberio.jianai360.app.MainService;

class SettingsUpdateDialogCallback
		implements ConfirmDialog.ConfirmDialogListener {
	final SettingsUpdateClickListener owner;

	SettingsUpdateDialogCallback(SettingsUpdateClickListener owner) {
		this.owner = owner;
	}

	@Override
	public void onButtonClick(int choice) {
		this.owner.activity.popPageIfIdle();
		
		if (choice == 1) {
			MainService.downloadLatestApk(false);
		}
	}
}
