/*
 * Opens a peer chat with the rain's sender, taking nickName, uid and earnTotal from static fields
 * of HongBaoRainEarnDetailActivity; the held instance serves only as the launching context.
 */
package unnamed;

import android.view.View;

import com.draberio.jianai360.activity.Talk.PeerTalkActivity;
import com.draberio.jianai360.activity.hongbao.HongBaoRainEarnDetailActivity;

public class RainEarnChatClickListener implements View.OnClickListener{
	
	final HongBaoRainEarnDetailActivity activity;
	
	public RainEarnChatClickListener(HongBaoRainEarnDetailActivity activity){
		this.activity=activity;
	}
	
	@Override
	public void onClick(View v) {
		PeerTalkActivity.launch(activity, HongBaoRainEarnDetailActivity.sender.nickName, HongBaoRainEarnDetailActivity.earnTotal,
				HongBaoRainEarnDetailActivity.sender.uid, 1);
	}
}
