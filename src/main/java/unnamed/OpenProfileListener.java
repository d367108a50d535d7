/*
 * Listener for the closed-profile dialog on the red-packet path. It pops the dialog, and on button
 * 1 reopens the profile, then continues to red-packet setup only if contact is open.
 */
package unnamed;

import com.draberio.jianai360.Module.UserMgr;
import com.draberio.jianai360.activity.ActivityBase;

final class OpenProfileListener implements ConfirmDialog.ConfirmDialogListener {

	final ActivityBase activity;
	
	OpenProfileListener(ActivityBase activity) {
		this.activity = activity;
	}
	
	@Override
	public void onButtonClick(int which) {
		activity.popPageIfIdle();
		if (which == 1) {
			UserMgr.setProfileOpenState(0);
			if (UserMgr.currentUser.contact_closed == 0) {
				HongBaoGate.openHongBaoSetup(activity);
			}
		}
	}

}
