/*
 * Opens the current user's own profile when the avatar on a self-sent message is tapped, reading
 * the uid at click time.
 */
package unnamed;

import android.view.View;

import com.draberio.jianai360.Module.UserMgr;
import com.draberio.jianai360.activity.userProfile.UserProfileActivity;

class SelfAvatarClickListener implements View.OnClickListener {
	final ChatMessageView owner;
	
	SelfAvatarClickListener(ChatMessageView owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		UserProfileActivity.start(owner.activity, UserMgr.currentUser.uid);
	}

}
