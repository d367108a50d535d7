/*
 * Routes messages posted to this Android handler onto a FragmentActivity. A message with what 1
 * calls a(false) only while g is set, and what 2 calls a_ and then o on d_2. Any other code goes
 * to the base Handler.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;

public class ActivityMessageHandler extends Handler {
	final FragmentActivity activity;

	public ActivityMessageHandler(FragmentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			if (activity.g) {
				activity.a(false);
			}
			break;

		case 2:
			activity.a_();
			activity.d_2.o();
			break;

		default:
			super.handleMessage(msg);
			break;
		}
	}
}
