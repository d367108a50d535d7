/*
 * Keeps the broadcast text on one line by consuming Enter key events from the editor; other
 * actions, and editor actions that arrive without a key event, are passed on.
 */
package unnamed;

import android.view.KeyEvent;
import android.widget.TextView;

import com.draberio.jianai360.activity.SendBroadcastActivity;

public class SendEnterKeyListener implements TextView.OnEditorActionListener {
	final SendBroadcastActivity activity;

	public SendEnterKeyListener(SendBroadcastActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event)
	{
		if (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
			// disable input of carriages
	        return true;
	    }
		return false;
	}
}
