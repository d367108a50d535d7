/*
 * Sends a profile state change only when the switch disagrees with the current user's
 * profile_closed value.
 */
package unnamed;

import android.widget.CompoundButton;

import com.draberio.jianai360.Module.UserMgr;
import com.draberio.jianai360.activity.Main.user.SettingPrivateActivity;

public class PrivateProfileSwitchListener implements CompoundButton.OnCheckedChangeListener {
	final SettingPrivateActivity activity;

	public PrivateProfileSwitchListener(SettingPrivateActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// A checked switch means open (profile_closed == 0), so a change is sent only when checked
		// differs from open.
		if (UserMgr.currentUser.profile_closed == 0 != activity.profileSwitch
				.switchView.isChecked()) {
			// Sends the opposite of the current state. For example, profile_closed 0 with the
			// switch unchecked sends 1.
			int profileState = UserMgr.currentUser.profile_closed != 0 ? 0 : 1;
			UserMgr.setProfileOpenState(profileState);
		}
	}
}
