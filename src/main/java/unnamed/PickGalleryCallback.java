/*
 * Receives the paths chosen in the gallery, stores them as the grid's pending batch and starts the
 * upload. A cancel leaves the grid untouched.
 */
package unnamed;

import java.util.ArrayList;

class PickGalleryCallback implements StringListListener {
    final PickGalleryClickListener parent;

    PickGalleryCallback(PickGalleryClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onStringsReceived(ArrayList<String> result) {
        // The grid is reached through the gallery click listener and its AddPhotoClickListener
        // parent.
        parent.parent.grid.pendingPaths = result.toArray(new String[result.size()]);
        parent.parent.grid.startUpload();
    }

    @Override
    public void onCancelled() {
    }
}
