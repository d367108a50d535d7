/*
 * Handles the camera choice in a tile's photo-source panel: it closes the panel, then asks the
 * activity for a photo saved to the tile's own path, and CropResultListener finishes the load.
 */
package unnamed;

import android.view.View;

class CameraClickListener implements View.OnClickListener {

	final PhotoClickListener clickListener;

	CameraClickListener(PhotoClickListener outer) {
		this.clickListener = outer;
	}

	@Override
	public void onClick(View v) {
		this.clickListener.tile.activity.popPageIfIdle();
		this.clickListener.tile.activity.takePhoto(this.clickListener.tile.path, new CropResultListener(this));
	}
}
