/*
 * Stores the form's validity in the phone view and lets that view notify its listener if readiness
 * changed.
 */
package unnamed;

class ViewVerifyCallback implements PhoneVerifyView.VerifyCallback
{
	final PhoneIdentifyView view;
	
	ViewVerifyCallback(PhoneIdentifyView view) {
		this.view = view;
	}
	
	@Override
	public void onValidChanged(boolean isValid) {
		view.phoneValid = isValid;
		view.notifyChanged();
	}	
}
