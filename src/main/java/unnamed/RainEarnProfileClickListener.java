/*
 * Opens the sender's profile, reading uid from the static sender field of
 * HongBaoRainEarnDetailActivity, so sender must be set before the click; the held activity is only
 * the context.
 */
package unnamed;

import android.view.View;

import com.draberio.jianai360.activity.hongbao.HongBaoRainEarnDetailActivity;
import com.draberio.jianai360.activity.userProfile.UserProfileActivity;

public class RainEarnProfileClickListener implements View.OnClickListener{
	
	final HongBaoRainEarnDetailActivity activity;
	
	public RainEarnProfileClickListener(HongBaoRainEarnDetailActivity activity){
		this.activity=activity;
	}
	
	@Override
	public void onClick(View v) {
		UserProfileActivity.start(activity, HongBaoRainEarnDetailActivity.sender.uid);
	}
}
