// Stand-in for AMap's location client (the real jar's class, which needs the device's location
// hardware and AMap's servers): one fix at the position of the setting stub.location ("lat,lng",
// default 34.341568,108.940174), delivered later on the main looper.
package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class AMapLocationClient {
	AMapLocationListener listener;

	public AMapLocationClient(Context context) throws Exception {
	}

	public static void updatePrivacyShow(Context context, boolean show, boolean has) {
	}

	public static void updatePrivacyAgree(Context context, boolean agree) {
	}

	public void setLocationOption(AMapLocationClientOption option) {
	}

	public void setLocationListener(AMapLocationListener listener) {
		this.listener = listener;
	}

	public void startLocation() {
		String[] p = System.getProperty("stub.location", "34.341568,108.940174").split(",");
		final AMapLocation fix = new AMapLocation("gps");
		fix.setLatitude(Double.parseDouble(p[0].trim()));
		fix.setLongitude(Double.parseDouble(p[1].trim()));
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (listener != null)
					listener.onLocationChanged(fix);
			}
		});
	}

	public void stopLocation() {
	}

	public void onDestroy() {
		listener = null;
	}
}
