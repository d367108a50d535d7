/*
 * Opens the profile of the user bound to a ShouHuView when its avatar is tapped, unless that entry
 * should stay hidden from the current viewer.
 */
package unnamed;

import android.view.View;

import com.draberio.jianai360.Module.UserMgr;
import com.draberio.jianai360.activity.ActivityBase;
import com.draberio.jianai360.activity.userProfile.UserProfileActivity;

class AvatarClickListener implements View.OnClickListener {
	final ShouHuView view;
	final ActivityBase activity;

	AvatarClickListener(ShouHuView v, ActivityBase a) {
		this.view = v;
		this.activity = a;
	}

	@Override
	public void onClick(View v) {
		// Anonymous entries (isnm nonzero) open only for a current user whose sex is 1, and a null
		// user never opens a profile.
		if (view.item.user != null
				&& (view.item.isnm == 0 || UserMgr.currentUser.sex == 1)) {
			UserProfileActivity.start(activity, view.item.user.uid);
		}
	}

}
