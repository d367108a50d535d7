/*
 * Handles a tap on the photo grid's add button, and ignores the tap while the grid is in edit
 * mode. For a private grid whose current user has sex 2 and zcd 0, it pushes a confirm dialog
 * whose two choices go to TrustLevelDialogListener. Otherwise it pushes a source panel offering
 * album and camera.
 */
package unnamed;

import android.view.View;

import com.draberio.jianai360.Module.UserMgr;

class AddPhotoClickListener implements View.OnClickListener {
    final PhotoGridView grid;

    AddPhotoClickListener(PhotoGridView grid) {
        this.grid = grid;
    }

    @Override
    public void onClick(View v) {
        if (grid.editMode)
            return;
        if (grid.isPrivate && UserMgr.currentUser.sex == 2 && UserMgr.currentUser.zcd == 0) {
            ConfirmDialog dialog = new ConfirmDialog(grid.activity);
            dialog.setMessage("您的真诚度：极低。只有真诚度为正常及以上的用户才能上传私密照");
            dialog.setChoices(new String[]{"取消", "提高真诚度"}, new TrustLevelDialogListener(this));
            grid.activity.pushPage(dialog);
        }
        else {
            // The panel is created once per grid and kept in grid.actionDialog, but its two item
            // listeners are rebound on every tap.
            if (grid.actionDialog == null)
                grid.actionDialog = new PhotoSourcePanel(grid.activity);
            grid.actionDialog.albumItem.setOnClickListener(new PickGalleryClickListener(this));
            grid.actionDialog.cameraItem.setOnClickListener(new TakePhotoClickListener(this));
            grid.activity.pushPage(grid.actionDialog);
        }
    }
}
