/*
 * Marks the front photo as loaded and enables submit only after the back photo has loaded too, so
 * the order in which they load does not matter.
 */
package unnamed;

import com.draberio.jianai360.activity.Identifications.RealIdentify2Activity;

public class FrontUploadCallback extends PhotoTile.ReadyCallback
{
	final RealIdentify2Activity activity;

	public FrontUploadCallback(RealIdentify2Activity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onLoaded() {
		activity.frontLoaded = true;
		activity.submitButton.setEnabled(activity.frontLoaded && activity.backLoaded);
	}
}
