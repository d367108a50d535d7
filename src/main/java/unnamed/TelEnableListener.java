/*
 * Copies the phone form's validity onto the phone identification next button, so it is enabled
 * only while the form is valid.
 */
package unnamed;

import com.draberio.jianai360.activity.Identifications.TelIdentifyActivity;

public class TelEnableListener implements PhoneVerifyView.VerifyCallback
{
	final TelIdentifyActivity activity;

	public TelEnableListener(TelIdentifyActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onValidChanged(boolean isValid) {
		activity.nextButton.setEnabled(isValid);
	}
}
