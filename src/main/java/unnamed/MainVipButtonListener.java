/*
 * Sends the user from the main screen's VIP dialog to the become-VIP screen, then asks the
 * activity to pop the dialog page if it is idle.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import com.draberio.jianai360.activity.MainActivity;
import com.draberio.jianai360.activity.myAccount.BecomeVIPActivity;

public class MainVipButtonListener implements View.OnClickListener {
	final MainActivity.VipDialog holder;
	final MainActivity activity;

	public MainVipButtonListener(MainActivity.VipDialog holder, MainActivity activity) {
		this.holder = holder;
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) 
	{
		BecomeVIPActivity.launch((Context) activity);
		activity.popPageIfIdle();
	}
}
