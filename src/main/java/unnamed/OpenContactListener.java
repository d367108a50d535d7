/*
 * Listener for the closed-contact dialog on the red-packet path. It pops the dialog, and on button
 * 1 reopens the contact details, then continues to red-packet setup only if the profile is open.
 */
package unnamed;

import com.draberio.jianai360.Module.UserMgr;
import com.draberio.jianai360.activity.ActivityBase;

final class OpenContactListener implements ConfirmDialog.ConfirmDialogListener {

	final ActivityBase activity;
	
	OpenContactListener(ActivityBase activity) {
		this.activity = activity;
	}
	
	@Override
	public void onButtonClick(int which) {
		activity.popPageIfIdle();
		if (which == 1) {
			UserMgr.toggleContactOpen(0);
			if (UserMgr.currentUser.profile_closed == 0) {
				HongBaoGate.openHongBaoSetup(activity);
			}
		}
	}

}
