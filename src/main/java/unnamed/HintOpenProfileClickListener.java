/*
 * Opens the user profile for the hint row's peer; peerUid is read from the view at click time, so
 * it follows whichever item was last bound.
 */
package unnamed;

import android.view.View;

import com.draberio.jianai360.activity.ActivityBase;
import com.draberio.jianai360.activity.userProfile.UserProfileActivity;

class HintOpenProfileClickListener implements View.OnClickListener {
	
	final HongBaoHintView itemView;
	final ActivityBase activity;
	
	HintOpenProfileClickListener(HongBaoHintView itemView,ActivityBase activity){
		this.itemView=itemView;
		this.activity=activity;
	}
	
	@Override
	public void onClick(View v) {
		UserProfileActivity.start(activity, itemView.peerUid);
	}
}
