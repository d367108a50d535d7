/*
 * Handles the confirm dialog's buttons: button 1 runs the dialog's done listener when one is set,
 * and every button then pops the activity's current page if it is idle.
 */
package unnamed;

class DialogButtonListener implements ConfirmDialog.ConfirmDialogListener
{
	final WheelConfirmDialog dialog;

	DialogButtonListener(WheelConfirmDialog dialog)
	{
		this.dialog = dialog;
	}

	@Override
	public void onButtonClick(int which)
	{
		if(which == 1) {
			if (dialog.doneListener != null) {
				dialog.doneListener.onDone();
			}
			dialog.activity.popPageIfIdle();
		}
		else
		{
			dialog.activity.popPageIfIdle();
		}
	}
}
