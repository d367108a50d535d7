/*
 * Keeps the private photo viewer's title in step with the pager. Each selection writes the 1-based
 * position over the static photos count, so index 2 of 5 shows 3/5. Scroll callbacks are ignored.
 */
package unnamed;

import com.draberio.jianai360.activity.userProfile.PrivatePhotoViewActivity;

public class PhotoPageListener implements GuidePager.OnPageChangeListener
{
	public PhotoPageListener(PrivatePhotoViewActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onPageSelected(int pos)
	{
		this.activity.titleView.setText("私密照（" + (pos + 1) + "/" + PrivatePhotoViewActivity.photos.length + "）");
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
	{
	}

	@Override
	public void onPageScrollStateChanged(int state)
	{
	}

	final PrivatePhotoViewActivity activity;
}
