/*
 * Completes location selection once a reverse geocode returns. The formatted address plus a 附近
 * suffix becomes the selected location's name, and the selecting activity returns RESULT_OK with
 * an empty intent and finishes.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;

import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.draberio.map.LocationSelectActivity;

class GeocodeResultListener implements GeocodeSearch.OnGeocodeSearchListener {
	
	final ScreenshotListener screenshotListener;
	
	GeocodeResultListener(ScreenshotListener screenshotListener) {
		this.screenshotListener = screenshotListener;
	}

	@Override
	public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
		// Only rCode 1000 with a non-null formatted address finishes the activity; any other
		// outcome leaves it open and the name unchanged.
		if (rCode == 1000) {
			if (result != null && result.getRegeocodeAddress() != null && result.getRegeocodeAddress().getFormatAddress() != null) {
				final String addressName = result.getRegeocodeAddress().getFormatAddress() + "附近";
				LocationSelectActivity.selectedLocation.name = addressName;

				Intent intent = new Intent();
				this.screenshotListener.owner.activity.setResult(Activity.RESULT_OK, intent);

				this.screenshotListener.owner.activity.finish();
			}
		}
	}

	@Override
	public void onGeocodeSearched(GeocodeResult result, int rCode) {
	}
}
