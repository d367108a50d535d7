/*
 * Routes phone verification the same way as the real-name listener, keyed on telInfo.tel_state. It
 * accepts any ActivityBase, not only the withdrawal screen.
 */
package unnamed;

import android.view.View;

import com.draberio.jianai360.Module.IdentifyManager;
import com.draberio.jianai360.activity.Identifications.TelIdentifyActivity;
import com.draberio.jianai360.activity.Identifications.TelStatusActivity;
import com.draberio.jianai360.activity.ActivityBase;

public class TelVerifyClickListener implements View.OnClickListener {
	final ActivityBase activity;
	public TelVerifyClickListener(ActivityBase activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(View view) {
		// A tel_state of exactly 1 opens the status page; every other value opens the identify
		// page.
		if(IdentifyManager.telInfo.tel_state==1)
		{
			activity.openActivity(TelStatusActivity.class);
		}
		else
		{
			activity.openActivity(TelIdentifyActivity.class);
		}

	}
}
