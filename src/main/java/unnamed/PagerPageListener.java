/*
 * Moves the owning PagedGridView's indicator dot to the newly selected page; scroll progress and
 * scroll-state changes are ignored.
 */
package unnamed;

class PagerPageListener implements GuidePager.OnPageChangeListener {
    final PagedGridView owner;

    PagerPageListener(PagedGridView thiz) {
        this.owner = thiz;
    }

    @Override
    public void onPageScrolled(int i, float v, int i2) {

    }

    @Override
    public void onPageSelected(int i) {
        owner.indicator.select(i);
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }
}
