/*
 * Routes a tap on a like card's button to the activity's startRemoveUser with the user the card
 * last bound.
 */
package unnamed;

import android.view.View;

import com.draberio.jianai360.activity.msg.UserOfLikeActivity;

class CardClickListener implements View.OnClickListener {
	final LikeUserCard owner;
	CardClickListener(LikeUserCard owner) {
		this.owner = owner;
	}
	
	@Override
	public void onClick(View view) {
		((UserOfLikeActivity)owner.getContext()).startRemoveUser(owner.likeUser);
	}
}
