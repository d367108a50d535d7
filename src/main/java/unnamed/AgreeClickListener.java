/*
 * Forwards a tap on a like row's agree button to the activity's agreeLike, passing the row itself.
 */
package unnamed;

import android.view.View;

import com.draberio.jianai360.activity.ActivityBase;
import com.draberio.jianai360.activity.msg.UserOfLikeActivity;

class AgreeClickListener implements View.OnClickListener {
	final ActivityBase activity;
	final LikeUserView owner;
	AgreeClickListener(LikeUserView owner, ActivityBase activity) {
		this.owner = owner;
		this.activity = activity;
	}
	
	/**
	 * The cast needs a UserOfLikeActivity, which LikeUserView supplies as its own context.
	 */
	@Override
	public void onClick(View view) {
		((UserOfLikeActivity)activity).agreeLike(owner);
	}
}
