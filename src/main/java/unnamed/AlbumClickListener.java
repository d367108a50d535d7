/*
 * Handles the album choice in a tile's photo-source panel: it closes the panel, then opens the
 * media picker, and ImagePickListener writes the result into the tile.
 */
package unnamed;

import android.view.View;

class AlbumClickListener implements View.OnClickListener {
	final PhotoClickListener clickListener;
	AlbumClickListener (PhotoClickListener outer) {
		this.clickListener = outer;
	}
	@Override
	public void onClick(View v) {
		this.clickListener.tile.activity.popPageIfIdle();
		this.clickListener.tile.activity.pickMedia(true, new ImagePickListener(this));
	}
}
