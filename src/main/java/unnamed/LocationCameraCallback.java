/*
 * When a location update arrives, shows the location picker's map, centres the camera on that
 * point and drops a marker there.
 */
package unnamed;

import android.view.View;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps2d.CameraUpdate;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.model.CameraPosition;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.MarkerOptions;
import com.draberio.map.LocationSelectActivity;

public class LocationCameraCallback implements LocationHelper.LocationCallback {

	final LocationSelectActivity activity;
	
	public LocationCameraCallback(LocationSelectActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onLocationFound(AMapLocation location) {
		this.activity.mapView.setVisibility(View.VISIBLE);
		
		final LatLng coord = new LatLng(location.getLatitude(), location.getLongitude());
		// Zoom 18, tilt 0 and bearing 0 give a close, flat, north-up view.
		CameraUpdate update = CameraUpdateFactory.newCameraPosition(new CameraPosition(coord, 18, 0, 0));
		LocationSelectActivity.getAMap(this.activity).moveCamera(update);
		
		final MarkerOptions options = new MarkerOptions().position(coord);
		// Stored on the activity so ScreenshotClickListener can remove it when a spot is picked.
		this.activity.marker = LocationSelectActivity.getAMap(this.activity).addMarker(options);
	}
}
