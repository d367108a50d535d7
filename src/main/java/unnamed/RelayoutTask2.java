package unnamed;

class RelayoutTask2 implements Runnable{
	final TabBarView2 tabBar;
	
	RelayoutTask2(TabBarView2 tabBar){
		this.tabBar=tabBar;
	}
	
	@Override
	public void run(){
		// Applies the layout-param changes made inside onLayout.
		tabBar.requestLayout();
	}
}
