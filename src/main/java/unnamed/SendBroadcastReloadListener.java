/*
 * Hides the emoji panel as soon as the emoji input reports a touch; it does not show the keyboard
 * itself.
 */
package unnamed;

import com.draberio.jianai360.activity.SendBroadcastActivity;

public class SendBroadcastReloadListener implements EmojiEditText.TouchCallback {
	final SendBroadcastActivity activity;

	public SendBroadcastReloadListener(SendBroadcastActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onTouched() {
		activity.hideEmojiPanel();
	}
}
