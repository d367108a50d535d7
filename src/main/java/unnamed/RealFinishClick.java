/*
 * Closes the real-name second step when clicked, returning to the screen beneath it.
 */
package unnamed;

import android.view.View;

import com.draberio.jianai360.activity.Identifications.RealIdentify2Activity;

public class RealFinishClick implements View.OnClickListener
{
	final RealIdentify2Activity activity;

	public RealFinishClick(RealIdentify2Activity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
