/*
 * On click, opens SettingPrivateActivity through the settings activity's openActivity helper.
 */
package unnamed;

import android.view.View;

import com.draberio.jianai360.activity.Main.user.SettingPrivateActivity;
import com.draberio.jianai360.activity.Main.user.SettingsActivity;

public class SettingsPrivacyClickListener implements View.OnClickListener {
	final SettingsActivity activity;

	public SettingsPrivacyClickListener(SettingsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		this.activity.openActivity(SettingPrivateActivity.class);
	}
}
