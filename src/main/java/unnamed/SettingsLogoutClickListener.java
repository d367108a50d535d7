/*
 * Logs out immediately on click with no confirmation dialog, clearing the stored gesture password
 * before calling LoginMgr.Logout.
 */
package unnamed;

import android.view.View;

import com.draberio.jianai360.Module.LoginMgr;
import com.draberio.jianai360.activity.Main.user.SettingsActivity;

public class SettingsLogoutClickListener implements View.OnClickListener {
	final SettingsActivity activity;

	public SettingsLogoutClickListener(SettingsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		AppPrefs.getInstance().setGesturePassword("");
		
		LoginMgr.Logout();
	}
}
