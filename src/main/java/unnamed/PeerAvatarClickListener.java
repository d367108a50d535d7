/*
 * Opens the peer's profile when their avatar in a chat row is tapped, using the uid of the user
 * info captured at construction.
 */
package unnamed;

import android.view.View;

import com.draberio.jianai360.Entity.ServerUserInfo;
import com.draberio.jianai360.activity.userProfile.UserProfileActivity;

class PeerAvatarClickListener implements View.OnClickListener {
	final ChatMessageView owner;
	final ServerUserInfo userInfo;
	
	PeerAvatarClickListener(ChatMessageView owner, ServerUserInfo userInfo) {
		this.owner = owner;
		this.userInfo = userInfo;
	}

	@Override
	public void onClick(View v) {
		UserProfileActivity.start(owner.activity, userInfo.uid);
	}

}
