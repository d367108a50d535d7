/*
 * Confirm-dialog listener for the rain detail page that ignores which button was pressed and only
 * calls popPageIfIdle on the held activity.
 */
package unnamed;

import com.draberio.jianai360.activity.hongbao.HongBaoRainDetailActivity;

public class CancelDialogListener implements ConfirmDialog.ConfirmDialogListener {
	final HongBaoRainDetailActivity activity;
	public CancelDialogListener(HongBaoRainDetailActivity activity){
		this.activity=activity;
	}
	@Override
	public void onButtonClick(int choice) {
		activity.popPageIfIdle();
	}
}
