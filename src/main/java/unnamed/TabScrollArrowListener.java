/*
 * Scrolls the tab strip forward to the next tab boundary, or to the end when that boundary lies
 * past maxScroll.
 */
package unnamed;

import android.view.View;

class TabScrollArrowListener implements View.OnClickListener {
	final ScrollableTabBar tabBar;
	TabScrollArrowListener(ScrollableTabBar tabBar) {
		this.tabBar = tabBar;
	}
	
	@Override
	public void onClick(View v) {
		int x = this.tabBar.scrollView.getScrollX();
		// Advance to the next tab boundary
		int newX = (x + this.tabBar.tabWidth + 2) / this.tabBar.tabWidth * this.tabBar.tabWidth;
		// Example with tabWidth 197: x 0 gives 197, while x 195 gives 394, because the extra 2 px
		// skip a boundary 2 px or less ahead.
		if (newX <= this.tabBar.maxScroll) {
			this.tabBar.scrollView.smoothScrollTo(newX, 0);
		} else if (this.tabBar.scrollView.getScrollX() < this.tabBar.maxScroll) {
			this.tabBar.scrollView.smoothScrollTo(this.tabBar.maxScroll, 0);
		}
	}
}
