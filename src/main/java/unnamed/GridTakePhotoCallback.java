/*
 * After a successful crop, compresses the grid's temporary photo and uploads it as the only
 * pending path; a failed crop does nothing.
 */
package unnamed;

class GridTakePhotoCallback implements CropCallback {
    final TakePhotoClickListener parent;

    GridTakePhotoCallback(TakePhotoClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onSuccess() {
        BitmapUtil.compressImageFileDefault(parent.parent.grid.tempPhotoPath);
        parent.parent.grid.pendingPaths = new String[]{parent.parent.grid.tempPhotoPath};
        parent.parent.grid.startUpload();
    }

    @Override
    public void onFailure() {
    }
}
