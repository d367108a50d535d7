package unnamed;

/**
 * Posted from IndicatorTabBar.onLayout so the indicator's new params get their own layout pass.
 */
class RelayoutTask implements Runnable {
	final IndicatorTabBar tabBar;
	RelayoutTask(IndicatorTabBar context) {
		this.tabBar = context;
	}
	@Override
	public void run() {
		this.tabBar.requestLayout();
	}
}
