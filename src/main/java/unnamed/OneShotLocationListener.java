/*
 * Turns a continuous location client into a single request. The first update goes to the callback,
 * then the client is stopped and destroyed, so it must not be used again afterwards.
 */
package unnamed;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationListener;

final class OneShotLocationListener implements AMapLocationListener {
	
	final LocationHelper.LocationCallback callback;
	final AMapLocationClient client;
	
	OneShotLocationListener(LocationHelper.LocationCallback callback, AMapLocationClient client) {
		this.callback = callback;
		this.client = client;
	}
	
	@Override
	public void onLocationChanged(AMapLocation location) {
		this.callback.onLocationFound(location);
		
		this.client.stopLocation();
		this.client.onDestroy();
	}
}
