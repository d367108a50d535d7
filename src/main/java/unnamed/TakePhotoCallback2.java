package unnamed;

class TakePhotoCallback2 implements CropCallback {
    final TakePhotoClickListener parent;

    TakePhotoCallback2(TakePhotoClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onSuccess() {
        BitmapUtil.compressImageFileDefault(parent.parent.grid.tempPhotoPath);
        // A camera shot is uploaded as a batch of one path.
        parent.parent.grid.pendingPaths = new String[]{parent.parent.grid.tempPhotoPath};
        parent.parent.grid.startUpload();
    }

    @Override
    public void onFailure() {
    }
}
