/*
 * Opens the peer chat for a swipe row's bound chat and clears that row's unread count.
 */
package unnamed;

import android.view.View;

import com.draberio.jianai360.activity.ActivityBase;
import com.draberio.jianai360.activity.Talk.PeerTalkActivity;

class OpenChatClickListener implements View.OnClickListener {
	final ActivityBase activity;
	final SwipeMsgView owner;
	OpenChatClickListener(SwipeMsgView owner, ActivityBase activity) {
		this.owner = owner;
		this.activity = activity;
	}
	
	@Override
	public void onClick(View view) {
		PeerTalkActivity.launchByChatId(activity, owner.peerName, owner.chatId);
		// Clearing after the launch zeroes both the badge and the bound item's count, so a rebind
		// of that item keeps it at zero.
		owner.msgView.clearUnread();
	}
}
