/*
 * Sends a tap on a like row's like button to the activity's startRemoveUser, with the user the row
 * last bound.
 */
package unnamed;

import android.view.View;

import com.draberio.jianai360.activity.msg.UserOfLikeActivity;

class LikeButtonClickListener implements View.OnClickListener {
 	final LikeUserView owner;
	LikeButtonClickListener(LikeUserView owner) {
		this.owner = owner;
	}
	
	@Override
	public void onClick(View view) {
		((UserOfLikeActivity)owner.getContext()).startRemoveUser(owner.likeUser);
	}
}
