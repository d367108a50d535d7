/*
 * Turns a tab click into an animated pager move; the pager's page-change listener then completes
 * the selection.
 */
package unnamed;

class TabSelectionListener implements PageListener {
	final TabPagerLayout layout;
	TabSelectionListener(TabPagerLayout rootView) {
		this.layout = rootView;
	}
	@Override
	public void onTabClick(int index) {
		this.layout.viewPager.setCurrentItem(index, true);
	}
}
