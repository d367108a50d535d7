/*
 * On click, pushes a cancel/confirm dialog asking whether to clear the cache.
 * SettingsClearCacheDialogCallback acts on the choice, with confirm at index 1.
 */
package unnamed;

import android.view.View;

import com.draberio.jianai360.activity.Main.user.SettingsActivity;

public class SettingsClearCacheClickListener implements View.OnClickListener {
	final SettingsActivity activity;

	public SettingsClearCacheClickListener(SettingsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		ConfirmDialog dialog = new ConfirmDialog(activity);
		dialog.setMessage("确定清除缓存吗？");
		dialog.setButtons(new String[] {
			"取消", "确定"
		}, new SettingsClearCacheDialogCallback(this));
		activity.pushPage(dialog);
	}
}
