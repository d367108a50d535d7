/*
 * Click handler on the rain detail page that calls sendEarnMessage with an empty string, taking no
 * text from the clicked view.
 */
package unnamed;

import android.view.View;

import com.draberio.jianai360.activity.hongbao.HongBaoRainDetailActivity;

public class RainDetailEmptyClickListener implements View.OnClickListener{
	
	final HongBaoRainDetailActivity activity;
	
	public RainDetailEmptyClickListener(HongBaoRainDetailActivity activity){
		this.activity=activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.sendEarnMessage("");
	}

}
