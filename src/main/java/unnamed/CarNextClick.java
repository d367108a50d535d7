/*
 * Moves on to the car identification second step with the brand and style indexes the selection
 * panel holds, which start at zero.
 */
package unnamed;

import android.view.View;

import com.draberio.jianai360.activity.Identifications.CarIdentify2Activity;
import com.draberio.jianai360.activity.Identifications.CarIdentifyActivity;

public class CarNextClick implements View.OnClickListener
{
	final CarIdentifyActivity activity;

	public CarNextClick(CarIdentifyActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		CarIdentify2Activity.start2(activity, activity.photoPanel.brandIndex, activity.photoPanel.styleIndex);
	}
}
