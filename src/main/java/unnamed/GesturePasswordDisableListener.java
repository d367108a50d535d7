/*
 * Turns instant lock off. It clears the activity flag, refreshes the lock option views, and stores
 * a gesture interval of 1.
 */
package unnamed;

import android.view.View;

import com.draberio.jianai360.activity.Main.user.GesturePasswordActivity;

public class GesturePasswordDisableListener implements View.OnClickListener {
	final GesturePasswordActivity activity;

	public GesturePasswordDisableListener(GesturePasswordActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		this.activity.instantLock = false;
		this.activity.updateLockOptions();
		
		// Interval 1 goes with instantLock false; GesturePasswordEnableListener stores 0 with
		// true.
		int after = 1;
		AppPrefs.getInstance().setGestureInterval(after);
	}
}
