/*
 * Forwards each tab bar selection index unchanged to MainActivity.switchTab.
 */
package unnamed;

import com.draberio.jianai360.activity.MainActivity;

public class MainTabSelectionCallback implements TabBar.OnTabSelectedListener {
	final MainActivity activity;

	public MainTabSelectionCallback(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onTabSelected(int index) {
		this.activity.switchTab(index);
	}
}
