/*
 * Confirm-dialog listener for the rain detail page: every button first calls popPageIfIdle, and
 * only choice index 1 then opens TelIdentifyActivity through the activity's openActivity method.
 */
package unnamed;

import com.draberio.jianai360.activity.Identifications.TelIdentifyActivity;
import com.draberio.jianai360.activity.hongbao.HongBaoRainDetailActivity;

public class TelIdentifyDialogListener implements ConfirmDialog.ConfirmDialogListener {
	
	final HongBaoRainDetailActivity activity;
	
	public TelIdentifyDialogListener(HongBaoRainDetailActivity activity){
		this.activity=activity;
	}
	
	@Override
	public void onButtonClick(int choice) {
		activity.popPageIfIdle();
		if (choice == 1) {
			activity.openActivity(TelIdentifyActivity.class);
		}
		
	}
}
