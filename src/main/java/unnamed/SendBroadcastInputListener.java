/*
 * When the input field is clicked, hides the emoji panel before showing the keyboard for the
 * broadcast input.
 */
package unnamed;

import android.view.View;

import com.draberio.jianai360.activity.SendBroadcastActivity;

public class SendBroadcastInputListener implements View.OnClickListener {
	final SendBroadcastActivity activity;

	public SendBroadcastInputListener(SendBroadcastActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) 
	{
		activity.hideEmojiPanel();
		activity.showKeyboard(activity.inputEdit);
	}
}
