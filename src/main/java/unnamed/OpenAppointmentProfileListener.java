/*
 * Listener for the closed-profile dialog on the appointment path. It pops the dialog when the
 * activity is idle. On button 1 it reopens the profile, then opens the appointment screen only if
 * the contact details are also open.
 */
package unnamed;

import com.draberio.jianai360.Module.UserMgr;
import com.draberio.jianai360.activity.ActivityBase;
import com.draberio.jianai360.activity.FaYaoYue.FaYaoYueActivity;

final class OpenAppointmentProfileListener implements ConfirmDialog.ConfirmDialogListener {

	final ActivityBase activity;
	
	OpenAppointmentProfileListener(ActivityBase activity) {
		this.activity = activity;
	}
	
	@Override
	public void onButtonClick(int which) {
		activity.popPageIfIdle();
		if (which == 1) {
			UserMgr.setProfileOpenState(0);
			if (UserMgr.currentUser.contact_closed == 0) {
				activity.openActivity(FaYaoYueActivity.class);
			}
		}
	}

}
