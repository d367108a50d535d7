/*
 * Opens the private photo viewer at one thumbnail's index, passing the user id and photo list that
 * are kept in static fields of PrivatePhotosActivity.
 */
package unnamed;

import android.view.View;

import com.draberio.jianai360.activity.PrivatePhotosActivity;
import com.draberio.jianai360.activity.userProfile.PrivatePhotoViewActivity;

public class PrivatePhotoClickListener implements View.OnClickListener {
	final PrivatePhotosActivity activity;
	final int index;

	public PrivatePhotoClickListener(PrivatePhotosActivity activity, int index) {
		this.activity = activity;
		this.index = index;
	}
	
	@Override
	public void onClick(View v) {
		PrivatePhotoViewActivity.start(activity, 
				PrivatePhotosActivity.userId, PrivatePhotosActivity.photoItems, index);
	}
}
