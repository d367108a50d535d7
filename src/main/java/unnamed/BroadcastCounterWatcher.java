/*
 * After each edit of the broadcast text, shows its length against 50 (12 characters gives "12/50")
 * and lets the activity re-check its send button.
 */
package unnamed;

import android.text.Editable;

import com.draberio.jianai360.activity.SendBroadcastActivity;

public class BroadcastCounterWatcher extends SimpleTextWatcher {
	final SendBroadcastActivity activity;

	public BroadcastCounterWatcher(SendBroadcastActivity activity) {
		this.activity = activity;
	}

	@Override
	public void afterTextChanged(Editable s) {
		activity.countView.setText(activity.inputEdit.getText().
				toString().length() + "/50");
		activity.updateSendButton();
	}
}
