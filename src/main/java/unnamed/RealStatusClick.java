/*
 * From the real-name status screen, opens the real-name first step so the user can start or redo
 * the process.
 */
package unnamed;

import android.view.View;

import com.draberio.jianai360.activity.Identifications.RealIdentifyActivity;
import com.draberio.jianai360.activity.Identifications.RealStatusActivity;

public class RealStatusClick implements View.OnClickListener
{
	final RealStatusActivity activity;

	public RealStatusClick(RealStatusActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.openActivity(RealIdentifyActivity.class);
	}
}
