/*
 * Keeps the banner's page counter in step with the selected page, and can switch off auto-play
 * while a page scrolls.
 */
package unnamed;

class BannerPageListener implements GuidePager.OnPageChangeListener
{
    final PhotoBannerView banner;

    BannerPageListener(PhotoBannerView banner)
    {
        this.banner = banner;
    }

    @Override
    public void onPageScrolled(int position, float offset, int offsetPixels)
    {
        if (offset > banner.getWidth() / 2 && offset < banner.getWidth())
            banner.autoPlay = false;
    }

    @Override
    public void onPageSelected(int position)
    {
        // Positions count from 0, so page 2 of 5 shows "3/5".
        banner.counterText.setText((position + 1) + "/" + banner.photos.length);
    }

    @Override
    public void onPageScrollStateChanged(int state)
    {
    }
}
