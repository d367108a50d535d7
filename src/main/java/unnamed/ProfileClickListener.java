/*
 * Opens the user profile screen for the stored user id, using the item view's context, when the
 * view it is attached to is clicked.
 */
package unnamed;

import android.view.View;

import com.draberio.jianai360.activity.userProfile.UserProfileActivity;

class ProfileClickListener implements View.OnClickListener {

	final int userId;
	final ProfileItemView profileItem;
	
	ProfileClickListener(final ProfileItemView profileItem, int userId) {
		this.profileItem = profileItem;
		this.userId = userId;
	}
	
	@Override
	public void onClick(View view) {
		UserProfileActivity.start(profileItem.getContext(), this.userId);
	}

}
