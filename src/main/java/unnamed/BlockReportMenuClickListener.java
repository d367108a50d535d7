/*
 * Passes a menu item's fixed action code to the block/report layout when tapped.
 */
package unnamed;

import android.view.View;

class BlockReportMenuClickListener implements View.OnClickListener
{
	public BlockReportMenuClickListener(BlockReportLayout layout, int action)
	{
		this.owner = layout;
		this.action = action;
	}

	@Override
	public void onClick(View view)
	{
		this.owner.handleMenuAction(this.action);
		// Dropped once the action has run.
		this.owner.menu = null;
	}

	final BlockReportLayout owner;
	final int action;
}
