/*
 * From the car status screen, opens the car identification first step so the user can start or
 * redo the process.
 */
package unnamed;

import android.view.View;

import com.draberio.jianai360.activity.Identifications.CarIdentifyActivity;
import com.draberio.jianai360.activity.Identifications.CarStatusActivity;

public class CarStatusClick implements View.OnClickListener
{
	final CarStatusActivity activity;

	public CarStatusClick(CarStatusActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.openActivity(CarIdentifyActivity.class);
	}
}
