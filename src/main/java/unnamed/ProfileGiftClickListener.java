/*
 * Sends a click on the profile action bar's gift button to the profile activity's openChat.
 */
package unnamed;

import android.view.View;

import com.draberio.jianai360.activity.userProfile.UserProfileActivity;

class ProfileGiftClickListener implements View.OnClickListener {
	final ProfileActionBar owner;
	final UserProfileActivity activity;

	ProfileGiftClickListener(ProfileActionBar owner, UserProfileActivity activity) {
		this.owner = owner;
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.openChat();
	}
}
