/*
 * Click handler that leaves edit mode on the upload photo screen by calling setEditMode(false) on
 * its activity.
 */
package unnamed;

import android.view.View;

import com.draberio.jianai360.activity.userProfile.UploadPhotoActivity;

public class UploadClearClickListener implements View.OnClickListener
{
	public UploadClearClickListener(UploadPhotoActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View view)
	{
		this.activity.setEditMode(false);
	}

	final UploadPhotoActivity activity;
}
