/*
 * Persists the switch state on every change by passing isChecked straight to
 * AppPrefs.setNotificationInApp. No confirmation or extra check is made.
 */
package unnamed;

import android.widget.CompoundButton;

import com.draberio.jianai360.activity.Main.user.NotificationSettingActivity;

public class NotificationLightSwitchListener implements CompoundButton.OnCheckedChangeListener {
	final NotificationSettingActivity activity;

	public NotificationLightSwitchListener(NotificationSettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		AppPrefs.setNotificationInApp(isChecked);
	}
}
