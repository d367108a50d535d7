/*
 * Keeps the tab bar in step with the pager. Scroll progress slides the indicator, and a settled
 * page selects its tab, records selectedIndex and informs the page factory.
 */
package unnamed;

class PageChangeListener implements GuidePager.OnPageChangeListener {
	final TabPagerLayout layout;
	PageChangeListener(TabPagerLayout rootView) {
		this.layout = rootView;
	}
	
	@Override
	public void onPageScrolled(int index, float offset, int pixels) {
		this.layout.tabBar.setIndicatorOffset(index, offset);
	}

	@Override
	public void onPageSelected(int state) {
		this.layout.tabBar.setCurrentTab(state);
		if (this.layout.adapter != null) {
			this.layout.selectedIndex = state;
			this.layout.adapter.onTabSelected(state);
		}
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}

}
