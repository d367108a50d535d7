/*
 * Marks the back photo as loaded on the real-name second step, and enables submit only after the
 * front photo has loaded too.
 */
package unnamed;

import com.draberio.jianai360.activity.Identifications.RealIdentify2Activity;

public class BackUploadCallback extends PhotoTile.ReadyCallback
{
	final RealIdentify2Activity activity;

	public BackUploadCallback(RealIdentify2Activity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onLoaded() {
		activity.backLoaded = true;
		activity.submitButton.setEnabled(activity.frontLoaded && activity.backLoaded);
	}
}
