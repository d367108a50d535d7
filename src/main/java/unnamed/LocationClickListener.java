/*
 * Opens the map viewer for a tapped location bubble, passing the entity's latitude, longitude and
 * name, with the owning row's activity as context.
 */
package unnamed;

import android.view.View;

import com.draberio.jianai360.Entity.LocationEntity;
import com.draberio.map.LocationViewActivity;

class LocationClickListener implements View.OnClickListener {
	final ChatMessageView owner;
	final LocationEntity location;
	
	LocationClickListener(ChatMessageView owner, LocationEntity location) {
		this.owner = owner;
		this.location = location;
	}

	@Override
	public void onClick(View view) {
		LocationViewActivity.launch(owner.activity, location.lat, location.lng, location.name);
	}

}
