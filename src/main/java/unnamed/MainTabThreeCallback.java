/*
 * When the notice bar is dismissed, switches the main activity to tab index 3.
 */
package unnamed;

import com.draberio.jianai360.activity.MainActivity;

public class MainTabThreeCallback implements NoticeBar.DismissListener {
	final MainActivity activity;

	public MainTabThreeCallback(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDismiss() {
		this.activity.switchTab(3);
	}
}
