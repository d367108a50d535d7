/*
 * Handles the image picked for a new avatar. It loads the image as a bitmap, writes it as JPEG to
 * the activity's raw avatar path, then opens the cropper.
 */
package unnamed;

import android.graphics.Bitmap;
import android.net.Uri;

class AvatarPickCallback implements ImagePickCallback {
    final AvatarUploadClickListener clickListener;

    AvatarPickCallback(AvatarUploadClickListener listener) {
        this.clickListener = listener;
    }

    @Override
    public void onPicked(Uri myBitmap) {
        Bitmap bitmap = BitmapUtil.loadBitmapFromUri(clickListener.activity,myBitmap);
        // If loading gives no bitmap, nothing is written, the cropper stays closed and a toast
        // asks the user to choose again.
        if(bitmap != null) {
            // The file is written before openCropper is called.
            BitmapUtil.saveBitmapJpeg(bitmap, clickListener.activity.rawAvatarPath);
            clickListener.activity.openCropper();
        }else {
            clickListener.activity.showToast("图片加载失败，请重新选择");
        }
    }

    @Override
    public void onCancel() {
    }
}
