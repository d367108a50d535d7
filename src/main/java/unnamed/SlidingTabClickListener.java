/*
 * Forwards a tab label's click to setCurrentTab with the index captured at creation, which
 * animates the change.
 */
package unnamed;

import android.view.View;

class SlidingTabClickListener implements View.OnClickListener{
	final SlidingTabBarView tabBar;
	final int index;
	
	SlidingTabClickListener(SlidingTabBarView tabBar, int index){
		this.tabBar=tabBar;
		this.index=index;
	}
	
	@Override
	public void onClick(View v){
		tabBar.setCurrentTab(index);
	}
}
