/*
 * Forwards a tap on a like row's reject button to the activity's disagreeLike, passing the row
 * itself.
 */
package unnamed;

import android.view.View;

import com.draberio.jianai360.activity.ActivityBase;
import com.draberio.jianai360.activity.msg.UserOfLikeActivity;

class RejectClickListener implements View.OnClickListener {
	final ActivityBase activity;
	final LikeUserView owner;
	RejectClickListener(LikeUserView owner, ActivityBase activity) {
		this.owner = owner;
		this.activity = activity;
	}
	
	/**
	 * The cast needs a UserOfLikeActivity, which LikeUserView supplies.
	 */
	@Override
	public void onClick(View view) {
		((UserOfLikeActivity)activity).disagreeLike(owner);
	}
}
