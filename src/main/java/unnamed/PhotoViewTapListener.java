/*
 * Closes the photo viewer on any tap, whether it lands on the photo or outside it; the tap
 * coordinates are ignored.
 */
package unnamed;

import android.view.View;

import com.draberio.jianai360.activity.PhotoViewActivity;

public class PhotoViewTapListener implements PhotoViewer.PhotoTapListener {
	final PhotoViewActivity activity;

	public PhotoViewTapListener(PhotoViewActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onPhotoTap(View view, float xPos, float yPos) {  
		activity.finish();
	}

	@Override
	public void onOutsidePhotoTap() {
		activity.finish();
	}

}
