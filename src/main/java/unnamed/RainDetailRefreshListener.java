/*
 * When the popup is cancelled, by touch or otherwise, asks HongbaoManager to load the rain detail
 * again for the activity's current rainId.
 */
package unnamed;

import com.draberio.jianai360.Module.HongbaoManager;
import com.draberio.jianai360.activity.hongbao.HongBaoRainDetailActivity;

public class RainDetailRefreshListener implements AnimatedPopupView.OnCancelListener{
	
	final HongBaoRainDetailActivity activity;
	
	public RainDetailRefreshListener(HongBaoRainDetailActivity activity){
		this.activity=activity;
	}
	
	@Override
	public void onCancel(boolean byTouch) {
		HongbaoManager.HongbaoRainDetail(activity.rainId);
	}

}
