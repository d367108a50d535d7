/*
 * Ignores every click on the honesty screen; attaching it gives a view a click handler that has no
 * effect.
 */
package unnamed;

import android.view.View;

import com.draberio.jianai360.activity.MyHonestyValueActivity;

public class MyHonestyValueEmptyListener implements View.OnClickListener {
	final MyHonestyValueActivity activity;

	public MyHonestyValueEmptyListener(MyHonestyValueActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		// Do nothing
	}
}
