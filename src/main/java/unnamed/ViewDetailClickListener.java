/*
 * Handles the detail link under a peer's gift hint: mailType 10 opens the gold screen with false
 * as its flag, and every other type, which here means 11, opens MyShouHuActivity.
 */
package unnamed;

import android.view.View;

import com.draberio.jianai360.Entity.MsgHistoryItem;
import com.draberio.jianai360.activity.Main.user.MyGoldActivity;
import com.draberio.jianai360.activity.shouhu.MyShouHuActivity;

class ViewDetailClickListener implements View.OnClickListener {
	final ChatMessageView owner;
	final MsgHistoryItem item;
	
	ViewDetailClickListener(ChatMessageView owner, MsgHistoryItem item) {
		this.owner = owner;
		this.item = item;
	}

	@Override
	public void onClick(View v) {
		if (item.mailType == 10)
			MyGoldActivity.start(owner.activity, false);
		else
			owner.activity.openActivity(MyShouHuActivity.class);
	}

}
