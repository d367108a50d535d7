/*
 * Runnable that asks the activity to check whether a photo has been saved, so the check can be
 * posted or scheduled for later.
 */
package unnamed;

import com.draberio.jianai360.activity.ActivityBase;

public class RefreshRunnable implements Runnable {

	final ActivityBase activity;
	
	public RefreshRunnable(ActivityBase activity) {
		this.activity = activity;
	}
	
	@Override
	public void run() {
		activity.checkPhotoSaved();
	}

}
