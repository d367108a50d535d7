/*
 * Forwards each state change to the activity, enabling or disabling its buttons to match the
 * boolean received.
 */
package unnamed;

import com.draberio.jianai360.activity.FaYaoYue.FaYaoYueActivity;

public class FaYaoYueCallback implements StateListener {

	final FaYaoYueActivity activity;
	
	public FaYaoYueCallback(FaYaoYueActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onStateChanged(boolean enabled) {
		this.activity.setButtonsEnabled(enabled);
	}

}
