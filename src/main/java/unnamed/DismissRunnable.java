/*
 * Runnable that asks MainActivity.instance to show its unread prompt; RewardCloseClickListener
 * posts it after closing the reward dialog.
 */
package unnamed;

import com.draberio.jianai360.activity.MainActivity;

class DismissRunnable implements Runnable {
	
	final RewardCloseClickListener listener;
	
	DismissRunnable(RewardCloseClickListener listener) {
		this.listener = listener;
	}
	
	@Override
	public void run() {
		MainActivity.instance.showUnreadPrompt();
	}
}
