/*
 * Like button handler: if the viewed user is blacked, a popup says interaction is blocked.
 * Otherwise it toggles, calling unlikeUser when the user is already liked and likeUser when not.
 */
package unnamed;

import android.view.View;

class LikeClickListener implements View.OnClickListener {
	final ProfileActionBar owner;

	LikeClickListener(ProfileActionBar owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		if (owner.activity.userInfo.isBlackedUser) {

			new MessagePopup(owner.activity, "您已将TA拉黑，不能互动").show();

		} else if (owner.activity.userInfo.isliked) {
			owner.activity.unlikeUser();
		} else {
			owner.activity.likeUser();
		}
	}
}
