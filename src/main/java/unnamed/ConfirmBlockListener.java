/*
 * Handles the block confirmation: it always pops the current page, then blocks the user unless the
 * first choice (index 0, cancel) was tapped.
 */
package unnamed;

class ConfirmBlockListener implements ConfirmDialog.ConfirmDialogListener
{
	public ConfirmBlockListener(BlockReportLayout layout)
	{
		this.owner = layout;
	}

	@Override
	public void onButtonClick(int index)
	{
		this.owner.activity.popPageIfIdle();
		if (index != 0)
			this.owner.activity.addToBlacklist();
	}

	final BlockReportLayout owner;
}
