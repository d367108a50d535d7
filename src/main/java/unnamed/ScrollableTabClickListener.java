/*
 * Handles a click on one tab of a ScrollableTabBar and is bound to that tab's fixed index.
 */
package unnamed;

import android.view.View;

class ScrollableTabClickListener implements View.OnClickListener {
	final ScrollableTabBar tabBar;
	final int index;
	ScrollableTabClickListener(ScrollableTabBar tabBar, int index) {
		this.tabBar = tabBar;
		this.index = index;
	}
	
	@Override
	public void onClick(View v) {
		// The current tab is set before the listener is told, so the listener already sees the new
		// tab.
		this.tabBar.setCurrentTab(this.index);
		this.tabBar.listener.onTabClick(this.index);
	}

}
