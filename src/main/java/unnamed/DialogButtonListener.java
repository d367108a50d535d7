package unnamed;

class DialogButtonListener implements ConfirmDialog.ConfirmDialogListener
{
	final ConfirmDialog2 dialog;

	DialogButtonListener(ConfirmDialog2 dialog)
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
