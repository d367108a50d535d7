/*
 * Closes the owning layout's activity when clicked.
 */
package unnamed;

import android.view.View;

class ProfileCloseClickListener implements View.OnClickListener
{
	public ProfileCloseClickListener(BlockReportLayout layout)
	{
		this.owner = layout;
	}

	@Override
	public void onClick(View view)
	{
		this.owner.activity.finish();
	}

	final BlockReportLayout owner;
}
