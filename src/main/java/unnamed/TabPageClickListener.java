/*
 * Forwards taps on a TabPageView header to its onHeaderClick, which does nothing unless
 * overridden.
 */
package unnamed;

import android.view.View;

class TabPageClickListener implements View.OnClickListener {
	
	final TabPageView tabPage;
	
	TabPageClickListener(TabPageView tabPage) {
		this.tabPage = tabPage;
	}
	
	@Override
	public void onClick(View v) {
		tabPage.onHeaderClick();
	}
}
