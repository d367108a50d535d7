/*
 * Receives the result of takePhoto for AvatarSaveClickListener. Success opens the cropper on the
 * same activity, and failure leaves the screen unchanged.
 */
package unnamed;

class AvatarUploadCallback implements CropCallback {
    final AvatarSaveClickListener clickListener;

    AvatarUploadCallback(AvatarSaveClickListener avatarsaveclicklistener) {
        this.clickListener = avatarsaveclicklistener;
    }

    @Override
    public void onSuccess() {
        clickListener.activity.openCropper();
    }

    @Override
    public void onFailure() {
    }
}
