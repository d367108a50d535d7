// Stand-in for AMap's reverse geocoding (the real jar's class asks AMap's servers): the address of
// a point is the setting stub.address, else the point's coordinates written out; answered later
// on the main looper with AMap's success code 1000.
package com.amap.api.services.geocoder;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.AMapException;

public final class GeocodeSearch {
	public static final String GPS = "gps";
	public static final String AMAP = "autonavi";

	public interface OnGeocodeSearchListener {
		void onRegeocodeSearched(RegeocodeResult result, int rCode);

		void onGeocodeSearched(GeocodeResult result, int rCode);
	}

	OnGeocodeSearchListener listener;

	public GeocodeSearch(Context context) throws AMapException {
	}

	public final void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
		this.listener = listener;
	}

	public final void getFromLocationAsyn(final RegeocodeQuery query) {
		final RegeocodeAddress address = new RegeocodeAddress();
		address.setFormatAddress(System.getProperty("stub.address",
				String.format("北纬%.4f 东经%.4f", query.getPoint().getLatitude(), query.getPoint().getLongitude())));
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				listener.onRegeocodeSearched(new RegeocodeResult(query, address), 1000);
			}
		});
	}
}
