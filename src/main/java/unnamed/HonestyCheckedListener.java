/*
 * Opens a DoNotDisturbPanel on the honesty screen each time the switch is turned on; turning it
 * off runs no code here.
 */
package unnamed;

import android.widget.CompoundButton;

import com.draberio.jianai360.activity.MyHonestyValueActivity;

public class HonestyCheckedListener implements CompoundButton.OnCheckedChangeListener {
	final MyHonestyValueActivity activity;

	public HonestyCheckedListener(MyHonestyValueActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
	   	if (isChecked) {
	   		DoNotDisturbPanel panel = new DoNotDisturbPanel(activity);
	   		activity.pushPage(panel);
	   	}
	}
}
