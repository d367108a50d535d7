/*
 * Confirm-dialog listener for the rain detail page: every button first calls popPageIfIdle, and
 * only choice index 1 then opens ChargeGoldActivity through the activity's openActivity.
 */
package unnamed;

import com.draberio.jianai360.activity.hongbao.HongBaoRainDetailActivity;
import com.draberio.jianai360.activity.myAccount.ChargeGoldActivity;

public class ChargeGoldDialogListener implements ConfirmDialog.ConfirmDialogListener {
	
	final HongBaoRainDetailActivity activity;
	
	public ChargeGoldDialogListener(HongBaoRainDetailActivity activity){
		this.activity=activity;
	}
	
	@Override
	public void onButtonClick(int which) {
		activity.popPageIfIdle();
		if (which == 1) {
			activity.openActivity(ChargeGoldActivity.class);
		}
	}
}
