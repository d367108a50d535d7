/*
 * Listener for the closed-contact dialog on the appointment path. It pops the dialog when the
 * activity is idle. On button 1 it reopens the contact details, then opens the appointment screen
 * only if the profile is also open.
 */
package unnamed;

import com.draberio.jianai360.Module.UserMgr;
import com.draberio.jianai360.activity.ActivityBase;
import com.draberio.jianai360.activity.FaYaoYue.FaYaoYueActivity;

final class OpenAppointmentContactListener implements ConfirmDialog.ConfirmDialogListener {

	final ActivityBase activity;
	
	OpenAppointmentContactListener(ActivityBase activity) {
		this.activity = activity;
	}
	
	@Override
	public void onButtonClick(int which) {
		activity.popPageIfIdle();
		if (which == 1) {
			UserMgr.toggleContactOpen(0);
			if (UserMgr.currentUser.profile_closed == 0) {
				activity.openActivity(FaYaoYueActivity.class);				
			}
		}
	}

}
