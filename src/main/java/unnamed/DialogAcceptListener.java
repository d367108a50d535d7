/*
 * Confirm-dialog listener that only dismisses its dialog by removing it from the activity's page
 * stack, whatever button index is passed in.
 */
package unnamed;

import com.draberio.jianai360.activity.ActivityBase;

public class DialogAcceptListener implements ConfirmDialog.ConfirmDialogListener {

	final ActivityBase activity;
	final ConfirmDialog dialog;
	
	public DialogAcceptListener(ActivityBase activity, ConfirmDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}
	
	@Override
	public void onButtonClick(int which) {
		activity.removePageFromStack(dialog);
	}

}
