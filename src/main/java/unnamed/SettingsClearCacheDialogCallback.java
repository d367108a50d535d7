/*
 * Pops the dialog for either button. On confirm (index 1) it shows a loading dialog, then creates
 * and executes a new SettingsActivity.ClearCacheTask with no arguments.
 */
package unnamed;

import com.draberio.jianai360.activity.Main.user.SettingsActivity;

class SettingsClearCacheDialogCallback
		implements ConfirmDialog.ConfirmDialogListener {
	final SettingsClearCacheClickListener owner;

	SettingsClearCacheDialogCallback(
			SettingsClearCacheClickListener owner) {
		this.owner = owner;
	}

	@Override
	public void onButtonClick(int which) {
		this.owner.activity.popPageIfIdle();
		
		if (which == 1) {
			owner.activity.showLoadingDialog("正在清除缓存...");
			SettingsActivity.ClearCacheTask clearCacheTask =
					owner.activity.new ClearCacheTask();
			clearCacheTask.execute(new Void[0]);
		}
	}
}
