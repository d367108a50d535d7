/*
 * On click, opens GesturePasswordActivity through the settings activity's openActivity helper.
 */
package unnamed;

import android.view.View;

import com.draberio.jianai360.activity.Main.user.GesturePasswordActivity;
import com.draberio.jianai360.activity.Main.user.SettingsActivity;

public class SettingsGesturePasswordClickListener implements View.OnClickListener {
	final SettingsActivity activity;

	public SettingsGesturePasswordClickListener(SettingsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		this.activity.openActivity(GesturePasswordActivity.class);
	}
}
