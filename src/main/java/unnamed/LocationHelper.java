/*
 * Requests a single AMap location fix. The result reaches the callback through
 * OneShotLocationListener, which is also handed the client.
 */
package unnamed;

import android.app.Activity;
import android.util.Log;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;

/** One-shot location fix through AMap's location client. */
public class LocationHelper {

	public interface LocationCallback {
		void onLocationFound(AMapLocation location);
	}

	public static void locate(Activity activity, LocationCallback callback) {
		try {
			// The privacy consent flags are set before the client is constructed.
			AMapLocationClient.updatePrivacyShow(activity, true, true);
			AMapLocationClient.updatePrivacyAgree(activity, true);
			AMapLocationClient client = new AMapLocationClient(activity.getApplicationContext());
			AMapLocationClientOption option = new AMapLocationClientOption();
			// Asks for one fix rather than continuous updates.
			option.setOnceLocation(true);
			client.setLocationOption(option);
			client.setLocationListener(new OneShotLocationListener(callback, client));
			client.startLocation();
		} catch (Exception e) {
			// Failures are only logged, and the callback is not called from here.
			Log.e("LocationHelper", "locate", e);
		}
	}
}
