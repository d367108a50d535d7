/*
 * Decodes a picked image URI, saves it as a JPEG at the tile's path and shows it. If decoding
 * fails, the user gets a toast and the tile stays unloaded.
 */
package unnamed;

import android.graphics.Bitmap;
import android.net.Uri;

class ImagePickListener implements ImagePickCallback {

	final AlbumClickListener albumListener;

	ImagePickListener(AlbumClickListener outer) {
		this.albumListener = outer;
	}

	@Override
	public void onPicked(Uri path) {
		Bitmap bitmap = BitmapUtil.loadBitmapFromUri(this.albumListener.clickListener.tile.activity, path);
		if (bitmap != null) {
			// Saving to the tile's path lets getPhotoPaths report this image, and handing the
			// bitmap on spares setReady a second decode.
			BitmapUtil.saveBitmapJpeg(bitmap, this.albumListener.clickListener.tile.path);
			this.albumListener.clickListener.tile.setReady(bitmap);
		} else {
			this.albumListener.clickListener.tile.activity.showToast("图片加载失败，请重新选择");
		}
	}

	@Override
	public void onCancel() {
		// 取消选择。不用做任何事
	}
}
