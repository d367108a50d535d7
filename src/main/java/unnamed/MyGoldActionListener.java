/*
 * One action button whose outcome depends on isGold, read at click time. True opens
 * ChargeGoldActivity; false starts WithdrawActivity from this activity.
 */
package unnamed;

import android.view.View;

import com.draberio.jianai360.activity.Main.user.MyGoldActivity;
import com.draberio.jianai360.activity.myAccount.ChargeGoldActivity;
import com.draberio.jianai360.activity.myAccount.WithdrawActivity;

public class MyGoldActionListener implements View.OnClickListener {

	final MyGoldActivity activity;

	public MyGoldActionListener(MyGoldActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (this.activity.isGold) {
			this.activity.openActivity(ChargeGoldActivity.class);
		} else {
			WithdrawActivity.start(this.activity);
		}
	}
}
