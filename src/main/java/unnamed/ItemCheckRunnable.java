/*
 * Runnable wrapper that lets the finishing step of removing an item's page be posted or scheduled
 * to run later, instead of at once.
 */
package unnamed;

import com.draberio.jianai360.activity.ActivityBase;

public class ItemCheckRunnable implements Runnable {

	final ActivityBase activity;
	final AnimatedPopupView item;
	
	public ItemCheckRunnable(ActivityBase activity, AnimatedPopupView item) {
		this.activity = activity;
		this.item = item;
	}
	
	@Override
	public void run() {
		activity.finishPageRemoval(item);
	}

}
