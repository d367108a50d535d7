/*
 * Feeds a pager one PhotoCell for each entry of the activity's static photos array. Each cell is
 * added to the container full-size and serves as its own page key.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import com.draberio.jianai360.activity.userProfile.PrivatePhotoViewActivity;

public class PrivatePhotoPagerAdapter extends PagerAdapterBase
{
	public PrivatePhotoPagerAdapter(PrivatePhotoViewActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public int getCount()
	{
		return PrivatePhotoViewActivity.photos.length;
	}

	@Override
	public boolean isViewFromObject(View view, Object object)
	{
		// The keys are the page views themselves, so an identity comparison is enough.
		return view == object;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object)
	{
		// The key can be cast back to the view that instantiateItem added.
		container.removeView((View)object);
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position)
	{
		// A new cell is built on each call; the inner-class syntax ties it to this activity.
		PrivatePhotoViewActivity.PhotoCell item = this.activity.new PhotoCell(this.activity, position);
		// Each photo fills the pager.
		container.addView(item, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		return item;
	}

	final PrivatePhotoViewActivity activity;
}
