/*
 * On click, opens FeedbackActivity through the settings activity's openActivity helper.
 */
package unnamed;

import android.view.View;

import com.draberio.jianai360.activity.Main.user.FeedbackActivity;
import com.draberio.jianai360.activity.Main.user.SettingsActivity;

public class SettingsFeedbackClickListener implements View.OnClickListener {
	final SettingsActivity activity;

	public SettingsFeedbackClickListener(SettingsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		this.activity.openActivity(FeedbackActivity.class);
	}
}
