/*
 * Click listener that keeps a share panel reference but does nothing on click.
 */
package unnamed;

import android.view.View;

class EmptyClickListener implements View.OnClickListener
{
	final SharePanel popup;

	EmptyClickListener(SharePanel popup)
	{
		this.popup = popup;
	}

	@Override
	public void onClick(View v)
	{
	}
}
