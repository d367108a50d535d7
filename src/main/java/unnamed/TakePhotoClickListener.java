/*
 * Handles the camera choice of the photo source panel. It pops the panel page, then captures into
 * the grid's tempPhotoPath, with GridTakePhotoCallback handling the result.
 */
package unnamed;

import android.view.View;

class TakePhotoClickListener implements View.OnClickListener {
    final AddPhotoClickListener parent;

    TakePhotoClickListener(AddPhotoClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View v) {
        parent.grid.activity.popPageIfIdle();
        parent.grid.activity.takePhoto(parent.grid.tempPhotoPath, new GridTakePhotoCallback(this));
    }
}
