/*
 * Confirm-dialog listener whose only effect is to remove its dialog from the activity's page
 * stack; the button index is ignored.
 */
package unnamed;

import com.draberio.jianai360.activity.ActivityBase;

public class DialogCancelListener implements ConfirmDialog.ConfirmDialogListener {

	final ActivityBase activity;
	final ConfirmDialog dialog;
	
	public DialogCancelListener(ActivityBase activity, ConfirmDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}
	
	@Override
	public void onButtonClick(int which) {
		activity.removePageFromStack(dialog);
	}

}
