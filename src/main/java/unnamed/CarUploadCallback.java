/*
 * Records that the car photo has finished loading, and lets the activity recompute whether its
 * submit button is enabled.
 */
package unnamed;

import com.draberio.jianai360.activity.Identifications.CarIdentify2Activity;

public class CarUploadCallback extends PhotoTile.ReadyCallback
{
	final CarIdentify2Activity activity;

	public CarUploadCallback(CarIdentify2Activity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onLoaded()
	{
		activity.photoUploaded = true;
		activity.refreshSubmitButton();
	}
}
