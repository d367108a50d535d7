/*
 * Sends taps on a hidden-reply notice to ManShiLiActivity through the owning row's activity.
 */
package unnamed;

import android.view.View;

import com.draberio.jianai360.activity.ManShiLiActivity;

class ReplyNoticeClickListener implements View.OnClickListener {
	final ChatMessageView owner;
	
	ReplyNoticeClickListener(ChatMessageView owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.activity.openActivity(ManShiLiActivity.class);
	}

}
