/*
 * Opens the real-name verification flow on click. A real_state of 1 in IdentifyManager's shared
 * record opens the status page; any other value opens the identification page.
 */
package unnamed;

import android.view.View;

import com.draberio.jianai360.Module.IdentifyManager;
import com.draberio.jianai360.activity.Identifications.RealIdentifyActivity;
import com.draberio.jianai360.activity.Identifications.RealStatusActivity;
import com.draberio.jianai360.activity.myAccount.WithdrawActivity;

public class RealVerifyClickListener implements View.OnClickListener {
	final WithdrawActivity activity;
	public RealVerifyClickListener(WithdrawActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(View view) {
		// Reads the static record at click time, so the choice follows whatever state is current
		// then.
		if(IdentifyManager.realInfo.real_state==1)
		{
			activity.openActivity(RealStatusActivity.class);
		}
		else
		{
			activity.openActivity(RealIdentifyActivity.class);
		}
		
		
	}
}
