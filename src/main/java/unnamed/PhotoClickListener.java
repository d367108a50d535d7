/*
 * Opens the photo-source panel for a tile. It creates the panel once per tile and rebinds the
 * album and camera choices to this tile before showing it.
 */
package unnamed;

import android.view.View;

class PhotoClickListener implements View.OnClickListener { final PhotoTile tile;
PhotoClickListener (PhotoTile tile) {
	this.tile = tile;
}
@Override
	public void onClick(View v) {
		if (tile.dialog == null) {
			tile.dialog = new PhotoSourcePanel(tile.activity);
		}
		
		tile.dialog.albumItem.setOnClickListener(new AlbumClickListener(this));
		tile.dialog.cameraItem.setOnClickListener(new CameraClickListener(this));
		
		tile.activity.pushPage(tile.dialog);
	}
}
