/*
 * On click, starts FinicalRecordsActivity from the gold activity, always passing the fixed
 * argument 1.
 */
package unnamed;

import android.view.View;

import com.draberio.jianai360.activity.Main.user.MyGoldActivity;
import com.draberio.jianai360.activity.finical.FinicalRecordsActivity;

public class MyGoldRecordsListener implements View.OnClickListener {

	final MyGoldActivity activity;

	public MyGoldRecordsListener(MyGoldActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		FinicalRecordsActivity.start(
				this.activity, 1);
	}
}
