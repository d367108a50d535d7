/*
 * Handles the map screenshot. It saves a centred crop as a JPEG thumbnail at the activity's
 * thumbPath and stores that path on the selected location. It then starts a reverse geocode of the
 * camera centre, whose result GeocodeResultListener handles.
 */
package unnamed;

import android.graphics.Bitmap;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.model.CameraPosition;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.draberio.map.LocationSelectActivity;

import java.io.FileOutputStream;

class ScreenshotListener implements AMap.OnMapScreenShotListener {
	
	final ScreenshotClickListener owner;
	final CameraPosition position;
	
	ScreenshotListener(ScreenshotClickListener owner, CameraPosition position) {
		this.owner = owner;
		this.position = position;
	}
	
	@Override
	public void onMapScreenShot(Bitmap bitmap) {
		if (bitmap == null) {
			this.owner.activity.showToast("截屏失败");
		} else {
			try {
				final int side = bitmap.getWidth() / 2;
				// The crop is centred, half the width wide and a quarter of the width tall. For
				// example, a 1080x1920 shot gives side 540, origin (270, 825) and a 540x270 crop.
				Bitmap b = Bitmap.createBitmap(bitmap, side / 2, (bitmap.getHeight() - side / 2) / 2, side, side / 2);
				BitmapUtil.scaleBitmapDefault(b);
				
				FileOutputStream fos = new FileOutputStream(this.owner.activity.thumbPath);
				b.compress(Bitmap.CompressFormat.JPEG, 90, fos);
				fos.flush();
				fos.close();
				
				LocationSelectActivity.selectedLocation.photo = this.owner.activity.thumbPath;
				
				// Convert map centre to street
				LatLonPoint point = new LatLonPoint(this.position.target.latitude, this.position.target.longitude);

				// Search radius 200 around the camera centre.
				RegeocodeQuery query = new RegeocodeQuery(point, 200, GeocodeSearch.AMAP);
				GeocodeSearch geocoderSearch = new GeocodeSearch(this.owner.activity);
				geocoderSearch.setOnGeocodeSearchListener(new GeocodeResultListener(this));
				geocoderSearch.getFromLocationAsyn(query);
					
			} catch (final Exception e) {
				// Any failure is only logged, and the activity stays open.
				e.printStackTrace();
			}
		}
	}
}
