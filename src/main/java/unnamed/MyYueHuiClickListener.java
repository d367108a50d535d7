/*
 * Click handler that starts the appointment flow through HongBaoGate.startAppointment, passing in
 * the owning activity.
 */
package unnamed;

import android.view.View;

import com.draberio.jianai360.activity.Main.MyYueHuiActivity;

public class MyYueHuiClickListener implements View.OnClickListener {
	
	final MyYueHuiActivity activity;
	
	public MyYueHuiClickListener(MyYueHuiActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		HongBaoGate.startAppointment(activity);
	}
	
}
