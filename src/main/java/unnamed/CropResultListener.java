/*
 * Finishes a camera capture by shrinking the saved file to the tile's target size and then loading
 * the tile from that file.
 */
package unnamed;

class CropResultListener implements CropCallback {
	final CameraClickListener cameraListener;

	CropResultListener(CameraClickListener outer) {
		this.cameraListener = outer;
	}

	@Override
	public void onSuccess() {
		
		BitmapUtil.compressImageFile(this.cameraListener.clickListener.tile.path, this.cameraListener.clickListener.tile.width, this.cameraListener.clickListener.tile.height);
		// Passing null makes setReady decode the file that was just compressed.
		this.cameraListener.clickListener.tile.setReady(null);
	}

	@Override
	public void onFailure() {
	}
}
