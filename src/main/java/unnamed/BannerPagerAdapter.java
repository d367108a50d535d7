/*
 * Supplies one photo view per entry of the banner's photo array; each view is tagged with its
 * position and shares the banner's single click listener.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

class BannerPagerAdapter extends PagerAdapterBase
{
    final PhotoBannerView banner;

    BannerPagerAdapter(PhotoBannerView banner)
    {
        this.banner = banner;
    }

    @Override
    public boolean isViewFromObject(View view, Object o)
    {
        // An identity check is enough here because instantiateItem returns the page view itself as
        // the key object.
        return view == o;
    }

    @Override
    public int getCount()
    {
        return banner.photos.length;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object)
    {
        container.removeView((View)object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position)
    {
        BannerPhotoView photoView = new BannerPhotoView(banner.activity, banner.photos[position].photo_big);
        container.addView(photoView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // The click listener reads this position tag to know which photo was tapped.
        photoView.setTag(new Integer(position));
        photoView.setOnClickListener(banner.photoClickListener);
        return photoView;
    }
}
