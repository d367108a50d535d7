/*
 * Shows the emoji panel on click; anything done with the keyboard is left to the activity's
 * showEmojiPanel.
 */
package unnamed;

import android.view.View;

import com.draberio.jianai360.activity.SendBroadcastActivity;

public class SendBroadcastPanelListener implements View.OnClickListener {
	final SendBroadcastActivity activity;

	public SendBroadcastPanelListener(SendBroadcastActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) 
	{
		activity.showEmojiPanel();
	}
}
