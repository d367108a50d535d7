/*
 * Reacts to the gesture switch. Turning it on launches GesturePasswordSettingActivity with true,
 * but only when no gesture is stored. Turning it off pushes a confirm dialog whose buttons go to
 * GesturePasswordCloseDialogCallback and whose cancel goes to GesturePasswordCloseCancelCallback.
 */
package unnamed;

import android.widget.CompoundButton;

import com.draberio.jianai360.activity.Main.user.GesturePasswordActivity;
import com.draberio.jianai360.activity.Main.user.GesturePasswordSettingActivity;

public class GesturePasswordToggleListener implements CompoundButton.OnCheckedChangeListener {
	final GesturePasswordActivity activity;

	public GesturePasswordToggleListener(GesturePasswordActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if (isChecked) {
			String gesture = AppPrefs.getInstance().getGesturePassword();
			// With a gesture already stored, switching on does nothing. The close callbacks rely
			// on this when they re-check the switch and re-enter this method.
			if (gesture.length() == 0) {
				GesturePasswordSettingActivity.launch(this.activity, true);
			}
		} else {
			ConfirmDialog dialog = new ConfirmDialog(activity);
			dialog.setMessage("关闭后,将清除之前设置的手势密码。是否确定关闭?");
			dialog.setButtons(new String[] {
				"取消", "确定"
			}, new GesturePasswordCloseDialogCallback(this));
			dialog.setCancelListener(new GesturePasswordCloseCancelCallback(this));
			this.activity.pushPage(dialog);
		}
	}
}
