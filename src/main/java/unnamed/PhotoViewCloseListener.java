/*
 * On a click in a photo page, shows the photo menu of that page's outer activity; the separately
 * stored activity field is not read.
 */
package unnamed;

import android.view.View;

import com.draberio.jianai360.activity.PhotoViewActivity;

public class PhotoViewCloseListener implements View.OnClickListener {
	final PhotoViewActivity.PhotoPage holder;
	final PhotoViewActivity activity;

	public PhotoViewCloseListener(PhotoViewActivity.PhotoPage holder, PhotoViewActivity activity) {
		this.holder = holder;
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) 
	{
		holder.outerActivity.photoMenu.show();
	}
}
