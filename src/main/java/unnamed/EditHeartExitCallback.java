/*
 * Listener for an exit confirm dialog: whichever button is pressed, it dismisses the dialog and
 * then finishes the activity.
 */
package unnamed;

import com.draberio.jianai360.activity.userProfile.EditHeartActivity;

public class EditHeartExitCallback implements ConfirmDialog.ConfirmDialogListener {
	final EditHeartActivity activity;

	public EditHeartExitCallback(EditHeartActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onButtonClick(int i) {
		activity.popPageIfIdle();

		activity.finish();
	}
}
