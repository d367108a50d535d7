/*
 * Routes a long press on a photo tile. Outside editing it enters edit mode with this tile
 * selected; inside editing it flips the tile's selection.
 */
package unnamed;

import android.view.View;

class PhotoTileLongClickListener implements View.OnLongClickListener {
    final PhotoGridView.PhotoTile tile;
    final PhotoGridView grid;

    PhotoTileLongClickListener(PhotoGridView.PhotoTile tile, PhotoGridView grid) {
        this.tile = tile;
        this.grid = grid;
    }

    @Override
    public boolean onLongClick(View v) {
        if (!tile.editing)
            grid.startEditWithTile(tile);
        else
            tile.toggleSelected();
        // Returning true consumes the long press, so the normal click listener does not also fire.
        return true;
    }
}
