/*
 * Routes a tap on a photo tile. While the tile is editing, the tap flips its selection; otherwise
 * the grid opens the photo viewer at the tile's position.
 */
package unnamed;

import android.view.View;

class PhotoTileClickListener implements View.OnClickListener {
    final PhotoGridView.PhotoTile tile;
    final PhotoGridView grid;

    PhotoTileClickListener(PhotoGridView.PhotoTile tile, PhotoGridView grid) {
        this.tile = tile;
        this.grid = grid;
    }

    @Override
    public void onClick(View v) {
        if (tile.editing)
            tile.toggleSelected();
        else
            grid.openPhoto(tile);
    }
}
