/*
 * Opens the share panel. The first click creates the owner's SharePanel and stores it in the
 * owner's dialog field, later clicks reuse it, and every click pushes it with a duration argument
 * of 500.
 */
package unnamed;

import android.view.View;

class ShowDialogClickListener implements View.OnClickListener
{
	public ShowDialogClickListener(BlockReportLayout layout)
	{
		this.owner = layout;
	}

	@Override
	public void onClick(View view)
	{
		if (this.owner.dialog == null)
			this.owner.dialog = new SharePanel(this.owner.activity);
		this.owner.activity.pushPageWithDuration(this.owner.dialog, 500);
	}

	final BlockReportLayout owner;
}
