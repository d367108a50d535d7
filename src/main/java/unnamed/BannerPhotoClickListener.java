/*
 * Opens the full-screen photo viewer at the tapped photo's position.
 */
package unnamed;

import android.view.View;

import com.draberio.jianai360.Entity.PhotoItem;
import com.draberio.jianai360.activity.PhotoViewActivity;

class BannerPhotoClickListener implements View.OnClickListener
{
    final PhotoBannerView banner;

    BannerPhotoClickListener(PhotoBannerView banner)
    {
        this.banner = banner;
    }

    @Override
    public void onClick(View v)
    {
        // The big-photo URL list is built on the first tap and cached on the banner for later
        // taps.
        if (banner.bigPhotoUrls == null)
            banner.bigPhotoUrls = PhotoItem.extractBigPhotos(banner.photos);
        // The pager adapter sets this tag when it creates the page.
        Integer currentIndex = (Integer)v.getTag();
        PhotoViewActivity.start(banner.activity, banner.bigPhotoUrls, currentIndex);
    }
}
