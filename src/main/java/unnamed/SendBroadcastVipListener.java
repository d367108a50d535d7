/*
 * Opens the become-VIP screen from the broadcast screen; unlike the main dialog's VIP button, it
 * pops no page, so the broadcast screen stays as it is.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import com.draberio.jianai360.activity.SendBroadcastActivity;
import com.draberio.jianai360.activity.myAccount.BecomeVIPActivity;

public class SendBroadcastVipListener implements View.OnClickListener {
	final SendBroadcastActivity activity;

	public SendBroadcastVipListener(SendBroadcastActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) 
	{
		BecomeVIPActivity.launch((Context) activity);
	}
}
