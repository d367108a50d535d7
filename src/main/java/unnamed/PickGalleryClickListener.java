/*
 * Handles the album choice of the photo source panel. It pops the panel page, then opens the
 * multi-image picker, whose result goes to PickGalleryCallback.
 */
package unnamed;

import android.view.View;

class PickGalleryClickListener implements View.OnClickListener {
    final AddPhotoClickListener parent;

    PickGalleryClickListener(AddPhotoClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View v) {
        parent.grid.activity.popPageIfIdle();
        parent.grid.activity.pickMultipleImages(true, 5, new PickGalleryCallback(this));
    }
}
