/*
 * From the phone status screen, opens the phone identification step so the user can start or redo
 * it.
 */
package unnamed;

import android.view.View;

import com.draberio.jianai360.activity.Identifications.TelIdentifyActivity;
import com.draberio.jianai360.activity.Identifications.TelStatusActivity;

public class TelStatusClick implements View.OnClickListener
{
	final TelStatusActivity activity;

	public TelStatusClick(TelStatusActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.openActivity(TelIdentifyActivity.class);
	}
}
