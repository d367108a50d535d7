/*
 * Closes LoginRewardDialog by removing it from the activity's page stack, then runs
 * DismissRunnable 400ms later through the dialog's handler to show the unread prompt.
 */
package unnamed;

import android.view.View;

import com.draberio.jianai360.activity.ActivityBase;

class RewardCloseClickListener implements View.OnClickListener {
	
	final LoginRewardDialog dialog;
	final ActivityBase activity;

	RewardCloseClickListener(LoginRewardDialog dialog, ActivityBase activity) {
		this.dialog = dialog;
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.removePageFromStack(dialog);
		dialog.postDelayed(new DismissRunnable(this), 400);
	}
}
