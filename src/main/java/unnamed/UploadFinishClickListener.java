/*
 * Click handler that closes the upload photo screen by finishing its UploadPhotoActivity.
 */
package unnamed;

import android.view.View;

import com.draberio.jianai360.activity.userProfile.UploadPhotoActivity;

public class UploadFinishClickListener implements View.OnClickListener
{
	public UploadFinishClickListener(UploadPhotoActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View view)
	{
		this.activity.finish();
	}

	final UploadPhotoActivity activity;
}
