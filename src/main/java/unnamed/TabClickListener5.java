package unnamed;

import android.view.View;

class TabClickListener5 implements View.OnClickListener{
	final TabBarView2 tabBar;
	final int index;
	
	TabClickListener5(TabBarView2 tabBar, int index){
		this.tabBar=tabBar;
		this.index=index;
	}
	
	@Override
	public void onClick(View v){
		// Clicking a title selects its tab with animation.
		tabBar.setCurrentTab(index);
	}
}
