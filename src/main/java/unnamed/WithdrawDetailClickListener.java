/*
 * Opens the withdrawal detail screen and hands it the current record through a static field set
 * just before launch.
 */
package unnamed;

import android.view.View;

import com.draberio.jianai360.activity.finical.GoldWithDrawDetailActivity;
import com.draberio.jianai360.activity.myAccount.WithdrawActivity;

public class WithdrawDetailClickListener implements View.OnClickListener{
	final WithdrawActivity activity;
	public WithdrawDetailClickListener(WithdrawActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(View view) {
		// Must come before openActivity so that the detail screen finds the record already
		// assigned.
		GoldWithDrawDetailActivity.withdrawRecord=activity.withdrawStatus.item;
		activity.openActivity(GoldWithDrawDetailActivity.class);
		
	}
}
