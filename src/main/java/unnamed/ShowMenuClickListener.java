/*
 * Click handler for the right-hand title-bar button that asks the owning layout to build and push
 * a new block/report menu.
 */
package unnamed;

import android.view.View;

class ShowMenuClickListener implements View.OnClickListener
{
	public ShowMenuClickListener(BlockReportLayout layout)
	{
		this.owner = layout;
	}

	@Override
	public void onClick(View view)
	{
		this.owner.showMenu();
	}

	final BlockReportLayout owner;
}
