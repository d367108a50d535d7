/*
 * Passes a click on the send button to the verify form's code request.
 */
package unnamed;

import android.view.View;

class SendCodeClick implements View.OnClickListener
{
	final PhoneVerifyView verifyView;

	SendCodeClick(PhoneVerifyView verifyView)
	{
		this.verifyView = verifyView;
	}

	@Override
	public void onClick(View view)
	{
		verifyView.requestCode();
	}
}
