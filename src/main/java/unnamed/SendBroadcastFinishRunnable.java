/*
 * Finishes the broadcast activity when run; whatever schedules it decides when the screen closes.
 */
package unnamed;

import com.draberio.jianai360.activity.SendBroadcastActivity;

public class SendBroadcastFinishRunnable implements Runnable {
	final SendBroadcastActivity activity;

	public SendBroadcastFinishRunnable(SendBroadcastActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void run() 
	{
		activity.finish();
	}
}
