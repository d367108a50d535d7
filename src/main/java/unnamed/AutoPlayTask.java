/*
 * Moves the banner's pager forward one page per run and posts itself again while the banner's
 * auto-play flag stays set.
 */
package unnamed;

class AutoPlayTask implements Runnable
{
    final PhotoBannerView banner;

    AutoPlayTask(PhotoBannerView banner)
    {
        this.banner = banner;
    }

    @Override
    public void run()
    {
        if (banner.autoPlay)
        {
            banner.lastSwipeTime = System.currentTimeMillis();
            int index = banner.viewPager.getCurrentItem();
            // With 5 photos on page 4, the next index 5 is past the end, so the pager wraps to
            // page 0 without animation.
            index++;
            // Jump back to the first photo after the tenth or the last one
            if (index == 10 || index >= banner.photos.length)
            {
                index = 0;
                banner.viewPager.setCurrentItem(index, false);
            }
            else
            {
                banner.viewPager.setCurrentItem(index, true);
            }

            banner.scheduleAutoPlay();
        }
    }
}
