/*
 * Handles a button press on a confirm dialog: the dialog is always taken off the activity's page
 * stack, and only button index 1 goes on to launch the VIP screen.
 */
package unnamed;

import android.content.Context;

import com.draberio.jianai360.activity.ActivityBase;
import com.draberio.jianai360.activity.myAccount.BecomeVIPActivity;

public class BecomeVipDialogListener implements ConfirmDialog.ConfirmDialogListener {

	final ActivityBase activity;
	final ConfirmDialog dialog;
	
	public BecomeVipDialogListener(ActivityBase activity, ConfirmDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}
	
	@Override
	public void onButtonClick(int which) {
		// The dialog is removed first, so it is dismissed whichever button was pressed.
		activity.removePageFromStack(dialog);
		if ( which == 1) {
			BecomeVIPActivity.launch((Context) activity);
		} 
	}

}
