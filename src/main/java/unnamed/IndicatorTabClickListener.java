/*
 * Selects the clicked tab in the bar at once, then reports the index to the bar's listener; in
 * TabPagerLayout that listener scrolls the pager.
 */
package unnamed;

import android.view.View;

class IndicatorTabClickListener implements View.OnClickListener {
	
	final IndicatorTabBar tabBar;
	final int index;
	
	IndicatorTabClickListener(IndicatorTabBar tabBar, int index) {
		this.tabBar = tabBar;
		this.index = index;
	}
	
	@Override
	public void onClick(View v) {
		this.tabBar.setCurrentTab(this.index);
		this.tabBar.listener.onTabClick(this.index);
	}
}
