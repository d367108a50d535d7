/*
 * Closes the car identification second step when clicked, returning to the screen beneath it.
 */
package unnamed;

import android.view.View;

import com.draberio.jianai360.activity.Identifications.CarIdentify2Activity;

public class CarFinishClick implements View.OnClickListener
{
	final CarIdentify2Activity activity;

	public CarFinishClick(CarIdentify2Activity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
