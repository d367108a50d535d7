/*
 * On click, opens NotificationSettingActivity through the settings activity's openActivity helper.
 */
package unnamed;

import android.view.View;

import com.draberio.jianai360.activity.Main.user.NotificationSettingActivity;
import com.draberio.jianai360.activity.Main.user.SettingsActivity;

public class SettingsNotificationClickListener implements View.OnClickListener {
	final SettingsActivity activity;

	public SettingsNotificationClickListener(SettingsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		this.activity.openActivity(NotificationSettingActivity.class);
	}
}
