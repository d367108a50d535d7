/*
 * Opens the receiver's profile for the entry's tuid on tap; unlike the sender, bind always shows
 * the receiver by name.
 */
package unnamed;

import android.view.View;

import com.draberio.jianai360.activity.userProfile.UserProfileActivity;

class GiftTargetClickListener implements View.OnClickListener {

	final GiftMarqueeView.GiftItemView itemView;
	final GiftMarqueeView marquee;
	
	GiftTargetClickListener(GiftMarqueeView.GiftItemView itemView, GiftMarqueeView marquee) {
		this.itemView = itemView;
		this.marquee = marquee;
	}
	
	@Override
	public void onClick(View v) {
		UserProfileActivity.start(marquee.activity, itemView.item.tuid);
	}
}
