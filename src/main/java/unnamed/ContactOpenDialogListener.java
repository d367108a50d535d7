/*
 * Confirm-dialog listener: every button calls popPageIfIdle, and only choice index 1 goes on to
 * show the loading indicator before calling UserMgr.toggleContactOpen(0).
 */
package unnamed;

import com.draberio.jianai360.Module.UserMgr;
import com.draberio.jianai360.activity.hongbao.HongBaoRainDetailActivity;

public class ContactOpenDialogListener implements ConfirmDialog.ConfirmDialogListener {
	
	final HongBaoRainDetailActivity activity;
	
	public ContactOpenDialogListener(HongBaoRainDetailActivity activity){
		this.activity=activity;
	}
	
	@Override
	public void onButtonClick(int which) {
		activity.popPageIfIdle();
		if (which == 1) {
			activity.showLoading();
			UserMgr.toggleContactOpen(0);
		}
	}
}
