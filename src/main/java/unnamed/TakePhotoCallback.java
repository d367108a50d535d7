package unnamed;

class TakePhotoCallback implements CropCallback {
    final TalkInputCallback parent;

    TakePhotoCallback(TalkInputCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onSuccess() {
        // photoPaths must be set before sendPendingPhotos, which reads the paths from the
        // activity.
        this.parent.activity.photoPaths = new String[]{this.parent.activity.tmpPhotoPath};
        BitmapUtil.compressImageFileDefault(this.parent.activity.tmpPhotoPath);
        this.parent.activity.sendPendingPhotos();
    }

    @Override
    public void onFailure() {
    }
}
