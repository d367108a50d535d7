/*
 * Click handler that only forwards the tap to the activity's showConfirmDialog and keeps no state
 * of its own.
 */
package unnamed;

import android.view.View;

import com.draberio.jianai360.activity.shouhu.ShouHuOpenActivity;

public class ConfirmClickListener implements View.OnClickListener {
	final ShouHuOpenActivity activity;

	public ConfirmClickListener(ShouHuOpenActivity act) {
		this.activity = act;
	}

	@Override
	public void onClick(View v) {
		activity.showConfirmDialog();
	}

}
