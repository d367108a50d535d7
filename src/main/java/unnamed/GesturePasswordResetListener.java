/*
 * Restarts setup from the first drawing. It restores the title and empties pendingPattern, so
 * GesturePasswordSettingCallback treats the next pattern as a first attempt. It also hides the
 * action button and clears the error state.
 */
package unnamed;

import android.view.View;

import com.draberio.jianai360.activity.Main.user.GesturePasswordSettingActivity;

public class GesturePasswordResetListener implements View.OnClickListener {
	final GesturePasswordSettingActivity activity;

	public GesturePasswordResetListener(
			GesturePasswordSettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		this.activity.titleView.setText("绘制解锁密码");
		this.activity.pendingPattern = "";
		this.activity.actionButton.setVisibility(View.GONE);
		this.activity.patternView.setErrorState(false);
	}
}
