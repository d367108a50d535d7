/*
 * Confirm-dialog listener: popPageIfIdle runs for every button, and choice index 1 also opens
 * HtmlViewerActivity with the title 真诚度 and the page zhenchengdu.html, using the detail activity
 * as context.
 */
package unnamed;

import com.draberio.jianai360.activity.HtmlViewerActivity;
import com.draberio.jianai360.activity.hongbao.HongBaoRainDetailActivity;

public class CreditHtmlDialogListener implements ConfirmDialog.ConfirmDialogListener {
	
	final HongBaoRainDetailActivity activity;
	
	public CreditHtmlDialogListener(HongBaoRainDetailActivity activity){
		this.activity=activity;
	}
	
	@Override
	public void onButtonClick(int choice) {
		activity.popPageIfIdle();
		if (choice == 1) {
			HtmlViewerActivity.start(activity, "真诚度", "zhenchengdu.html");
		}
		
	}
}
