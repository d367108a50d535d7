/*
 * Opens the sender's profile on tap, but only when isnm is 0, the same case in which bind shows
 * the real nickname.
 */
package unnamed;

import android.view.View;

import com.draberio.jianai360.activity.userProfile.UserProfileActivity;

class GiftSenderClickListener implements View.OnClickListener {

	final GiftMarqueeView.GiftItemView itemView;
	final GiftMarqueeView marquee;
	
	GiftSenderClickListener(GiftMarqueeView.GiftItemView itemView, GiftMarqueeView marquee) {
		this.itemView = itemView;
		this.marquee = marquee;
	}
	@Override
	public void onClick(View v) {
		if(itemView.item.isnm == 0) {
			UserProfileActivity.start(marquee.activity, itemView.item.uid);
		}
	}
}
