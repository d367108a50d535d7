/*
 * Handles a click on one TabBarView item: when the bar has a listener that allows this index, it
 * reports the selection, then marks only that item selected.
 */
package unnamed;

import android.view.View;

class TabBarViewClickListener implements View.OnClickListener {
	
	final TabBarView tabBar;
	final int index;
	
	TabBarViewClickListener(TabBarView tabBar, int index) {
		this.tabBar = tabBar;this.index = index;	
	}
	
	@Override
	public void onClick(View v) {
		if(tabBar.listener == null)
			return;
		if(!tabBar.listener.canSelect(tabBar, index))
			return;
		
		tabBar.listener.onSelected(tabBar, index);
		for(int j = 0; j < tabBar.tabItems.length; j++) {
			tabBar.tabItems[j].setSelected(j == index);
		}
	}
}
