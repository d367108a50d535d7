/*
 * Confirm-dialog listener for the rain detail page: every button first calls popPageIfIdle, and
 * only choice index 1 then opens ContactInfomationActivity through the activity's openActivity
 * method.
 */
package unnamed;

import com.draberio.jianai360.activity.hongbao.HongBaoRainDetailActivity;
import com.draberio.jianai360.activity.userProfile.ContactInfomationActivity;

public class ContactInfoDialogListener implements ConfirmDialog.ConfirmDialogListener {
	
	final HongBaoRainDetailActivity activity;
	
	public ContactInfoDialogListener(HongBaoRainDetailActivity activity){
		this.activity=activity;
	}
	
	@Override
	public void onButtonClick(int which) {
		activity.popPageIfIdle();
		if (which == 1) {
			activity.openActivity(ContactInfomationActivity.class);
		}
	}
}
