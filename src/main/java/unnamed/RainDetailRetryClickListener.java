package unnamed;

import android.view.View;

import com.draberio.jianai360.Module.HongbaoManager;
import com.draberio.jianai360.activity.hongbao.HongBaoRainDetailActivity;

public class RainDetailRetryClickListener implements View.OnClickListener{
	
	final HongBaoRainDetailActivity.EarnDialog holder;
	
	final HongBaoRainDetailActivity activity;
	
	public RainDetailRetryClickListener(HongBaoRainDetailActivity.EarnDialog holder,HongBaoRainDetailActivity activity){
		this.holder=holder;
		this.activity=activity;
	}
	
	@Override
	public void onClick(View v) {
		// Closes the top page first, then requests the rain detail again, using activity and
		// its rainId.
		activity.popPageIfIdle();
		HongbaoManager.HongbaoRainDetail(activity.rainId);
	}
}
