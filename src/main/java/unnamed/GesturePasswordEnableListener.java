/*
 * Turns instant lock on. It sets the activity flag, refreshes the lock option views, and stores a
 * gesture interval of 0.
 */
package unnamed;

import android.view.View;

import com.draberio.jianai360.activity.Main.user.GesturePasswordActivity;

public class GesturePasswordEnableListener implements View.OnClickListener {
	final GesturePasswordActivity activity;

	public GesturePasswordEnableListener(GesturePasswordActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		this.activity.instantLock = true;
		this.activity.updateLockOptions();
		
		// Interval 0 goes with instantLock true; GesturePasswordDisableListener stores 1 with
		// false.
		int after = 0;
		AppPrefs.getInstance().setGestureInterval(after);
	}
}
