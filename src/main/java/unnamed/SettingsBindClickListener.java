/*
 * On click, opens BindSettingsActivity through the settings activity's openActivity helper.
 */
package unnamed;

import android.view.View;

import com.draberio.jianai360.activity.Main.user.BindSettingsActivity;
import com.draberio.jianai360.activity.Main.user.SettingsActivity;

public class SettingsBindClickListener implements View.OnClickListener {
	final SettingsActivity activity;

	public SettingsBindClickListener(SettingsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		this.activity.openActivity(BindSettingsActivity.class);
	}
}
