/*
 * Pops the owner activity's top page, if idle, on any button of the acknowledgement dialog.
 */
package unnamed;

class BlockReportAckListener implements ConfirmDialog.ConfirmDialogListener
{
	public BlockReportAckListener(BlockReportLayout layout)
	{
		this.owner = layout;
	}

	@Override
	public void onButtonClick(int index)
	{
		this.owner.activity.popPageIfIdle();
	}

	final BlockReportLayout owner;
}
