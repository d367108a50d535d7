/*
 * Private chat button handler that starts a peer chat screen with the viewed profile's user info,
 * passing false as the third argument.
 */
package unnamed;

import android.view.View;

import com.draberio.jianai360.activity.Talk.PeerTalkActivity;

class PrivateChatClickListener implements View.OnClickListener {
	final ProfileActionBar owner;

	PrivateChatClickListener(ProfileActionBar owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		PeerTalkActivity.startChat(owner.activity, owner.activity.userInfo,
				false);
	}
}
