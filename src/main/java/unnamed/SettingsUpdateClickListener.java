/*
 * On click, pushes a dialog asking whether to update to VersionUtility.versionName.
 * SettingsUpdateDialogCallback handles the choice, with confirm at index 1.
 */
package unnamed;

import android.view.View;

import com.draberio.jianai360.Module.VersionUtility;
import com.draberio.jianai360.activity.Main.user.SettingsActivity;

public class SettingsUpdateClickListener implements View.OnClickListener {
	final SettingsActivity activity;

	public SettingsUpdateClickListener(SettingsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		ConfirmDialog dialog = new ConfirmDialog(activity);
		dialog.setMessage("发现新版本" + VersionUtility.versionName + ",是否更新？");
		dialog.setButtons(new String[] {
			"取消", "确定"
		}, new SettingsUpdateDialogCallback(this));
		activity.pushPage(dialog);
	}
}
