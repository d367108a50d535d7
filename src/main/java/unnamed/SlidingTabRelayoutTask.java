/*
 * Posted from the tab bar's onLayout to request another layout pass later.
 */
package unnamed;

class SlidingTabRelayoutTask implements Runnable{
	final SlidingTabBarView tabBar;
	
	SlidingTabRelayoutTask(SlidingTabBarView tabBar){
		this.tabBar=tabBar;
	}
	
	@Override
	public void run(){
		tabBar.requestLayout();
	}
}
