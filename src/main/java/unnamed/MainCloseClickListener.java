/*
 * Closes the main screen's VIP dialog by popping the activity's top page when idle; the stored
 * dialog holder is not read by the click.
 */
package unnamed;

import android.view.View;

import com.draberio.jianai360.activity.MainActivity;

public class MainCloseClickListener implements View.OnClickListener {
	final MainActivity.VipDialog holder;
	final MainActivity activity;

	public MainCloseClickListener(MainActivity.VipDialog holder, MainActivity activity) {
		this.holder = holder;
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) 
	{
		activity.popPageIfIdle();
	}
}
