/*
 * On click, pushes a confirm dialog warning that clearing the gesture password logs out the
 * account. Confirm is second in the button array, matching the callback's choice == 1 test.
 */
package unnamed;

import android.view.View;

import com.draberio.jianai360.activity.Main.user.GesturePasswordSettingActivity;

public class GesturePasswordSettingClearListener implements View.OnClickListener {
	final GesturePasswordSettingActivity activity;

	public GesturePasswordSettingClearListener(
			GesturePasswordSettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		ConfirmDialog dialog = new ConfirmDialog(activity);
		dialog.setMessage("清除手势密码将退出当前账户,是否确定继续?");
		dialog.setButtons(new String[] {
			"取消", "确定"
		}, new GesturePasswordSettingClearDialogCallback(this));
		this.activity.pushPage(dialog);
	}
}
