/*
 * Deletes the chat for the swipe row's last bound chatId when its delete button is tapped.
 */
package unnamed;

import android.view.View;

import com.draberio.jianai360.Module.MessageMgr;

class DeleteClickListener implements View.OnClickListener {
	final SwipeMsgView owner;
	DeleteClickListener(SwipeMsgView owner) {
		this.owner = owner;
	}
	
	@Override
	public void onClick(View view) {
		MessageMgr.removeChat(owner.chatId);
	}
}
