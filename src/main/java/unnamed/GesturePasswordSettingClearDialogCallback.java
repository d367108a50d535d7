/*
 * Handles the clear-gesture dialog shown from the setting screen. The dialog is popped for any
 * button. Only index 1 finishes the activity, sets LoginActivity.pendingAutoFocus, clears the
 * stored gesture and logs out.
 */
package unnamed;

import com.draberio.jianai360.Module.LoginMgr;
import com.draberio.jianai360.activity.LoginSignup.LoginActivity;

class GesturePasswordSettingClearDialogCallback
		implements ConfirmDialog.ConfirmDialogListener {
	final GesturePasswordSettingClearListener owner;

	GesturePasswordSettingClearDialogCallback(
			GesturePasswordSettingClearListener owner) {
		this.owner = owner;
	}

	@Override
	public void onButtonClick(int choice) {
		this.owner.activity.popPageIfIdle();
		
		if (choice == 1) {
			owner.activity.finish();
            LoginActivity.pendingAutoFocus =
            		true;
            
            String gesturePassword = "";
            AppPrefs.getInstance().setGesturePassword(gesturePassword);
            
            LoginMgr.Logout();
		}
	}
}
