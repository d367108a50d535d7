/*
 * Click handler that closes the private photo viewer by finishing the PrivatePhotoViewActivity it
 * was given.
 */
package unnamed;

import android.view.View;

import com.draberio.jianai360.activity.userProfile.PrivatePhotoViewActivity;

public class PhotoFinishClickListener implements View.OnClickListener
{
	public PhotoFinishClickListener(PrivatePhotoViewActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View view)
	{
		this.activity.finish();
	}

	final PrivatePhotoViewActivity activity;
}
