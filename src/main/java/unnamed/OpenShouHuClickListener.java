/*
 * Starts ShouHuOpenActivity for the user bound to a ShouHuView, passing that user's uid, nickname
 * and avatar.
 */
package unnamed;

import android.view.View;

import com.draberio.jianai360.activity.ActivityBase;
import com.draberio.jianai360.activity.shouhu.ShouHuOpenActivity;

class OpenShouHuClickListener implements View.OnClickListener {
	final ShouHuView view;
	final ActivityBase activity;

	OpenShouHuClickListener(ShouHuView v, ActivityBase a) {
		this.view = v;
		this.activity = a;
	}

	@Override
	public void onClick(View v) {
		// Reads item at click time, so bindItem must already have set an item with a user.
		ShouHuOpenActivity.start(activity, view.item.user.uid,
				view.item.user.nickName, view.item.user.avatar);
	}

}
