/*
 * Stops the banner's auto-play on any touch of the pager.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

class BannerTouchListener implements View.OnTouchListener
{
    final PhotoBannerView banner;

    BannerTouchListener(PhotoBannerView banner)
    {
        this.banner = banner;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event)
    {
        banner.autoPlay = false;
        // Returning false leaves the event unconsumed, so the pager still handles the swipe.
        return false;
    }
}
