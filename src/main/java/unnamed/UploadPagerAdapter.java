/*
 * Supplies the upload screen's two tab pages: index 0 is the private view, 1 the public view, and
 * any other index yields null. On tab selection it applies that tab's own editMode flag to the
 * screen.
 */
package unnamed;

import android.view.View;

import com.draberio.jianai360.activity.userProfile.UploadPhotoActivity;

public class UploadPagerAdapter extends TabPagerLayout.PageFactory
{
	public UploadPagerAdapter(UploadPhotoActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public View createPage(int index)
	{
		if (index == 0)
			return this.activity.privateAdapter;
		if (index == 1)
			return this.activity.publicAdapter;
		return null;
	}

	@Override
	public void onTabSelected(int index)
	{
		boolean shouldEdit;
		// Any index other than 0 reads the public view's flag.
		if (index == 0)
			shouldEdit = this.activity.privateAdapter.editMode;
		else
			shouldEdit = this.activity.publicAdapter.editMode;
		this.activity.setEditMode(shouldEdit);
	}

	final UploadPhotoActivity activity;
}
