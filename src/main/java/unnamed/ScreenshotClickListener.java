/*
 * Confirms the spot under the map centre in the location picker. It records the centre coordinates
 * as the selected location, swaps the marker for an icon_local marker there, and requests a map
 * screenshot that ScreenshotListener handles with the same camera position.
 */
package unnamed;

import android.graphics.BitmapFactory;
import android.view.View;

import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.CameraPosition;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.MarkerOptions;
import com.draberio.jianai360.Entity.LocationEntity;
import com.draberio.jianai360.R;
import com.draberio.map.LocationSelectActivity;

public class ScreenshotClickListener implements View.OnClickListener {

	final LocationSelectActivity activity;
	
	public ScreenshotClickListener(LocationSelectActivity activity) {
		this.activity = activity; 
	}
	
	@Override
	public void onClick(View v) {
		CameraPosition position = LocationSelectActivity.getAMap(this.activity).getCameraPosition();
		// Coordinates are kept as decimal strings.
		LocationSelectActivity.selectedLocation = new LocationEntity("" + position.target.latitude, "" + position.target.longitude);

		// Expects marker to have been set already, as LocationCameraCallback does.
		this.activity.marker.remove();
		
		final MarkerOptions options = new MarkerOptions()
			.position(new LatLng(position.target.latitude, position.target.longitude))
			.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(this.activity.getResources(), R.drawable.icon_local)));
		LocationSelectActivity.getAMap(this.activity).addMarker(options);
		
		// Request screenshot
		LocationSelectActivity.getAMap(this.activity).getMapScreenShot(new ScreenshotListener(this, position));
	}
}
