package unnamed;

import android.view.View;

class CloseClickListener6 implements View.OnClickListener
{
	public CloseClickListener6(BlockReportLayout layout)
	{
		this.owner = layout;
	}

	/**
	 * The back button closes the whole profile activity.
	 */
	@Override
	public void onClick(View view)
	{
		this.owner.activity.finish();
	}

	final BlockReportLayout owner;
}
