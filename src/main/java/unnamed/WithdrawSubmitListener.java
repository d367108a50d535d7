/*
 * Checks the entered amount against a minimum and the user's balance. If both checks pass, it
 * shows loading and submits the withdrawal with the name and Alipay fields.
 */
package unnamed;

import android.view.View;

import com.draberio.jianai360.Module.MoneyManager;
import com.draberio.jianai360.Module.UserMgr;
import com.draberio.jianai360.activity.myAccount.WithdrawActivity;

public class WithdrawSubmitListener implements View.OnClickListener {
	final WithdrawActivity activity;
	public WithdrawSubmitListener(WithdrawActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(View view) {
			int total = activity.getAmount();
			// The 1000 minimum is waived while withdrawStatus.isFirst is true, so a first
			// withdrawal may be smaller.
			if(total<1000 &&  !activity.withdrawStatus.isFirst)
			{
				activity.showTip("单次提现金额不得少于1000点券");
				activity.amountEdit.requestFocus();
				return;
			}
			
			
			// Each failed check shows a tip, refocuses the amount field and returns before any
			// request is made.
			if(total>UserMgr.currentUser.quanCount)
			{
				activity.showTip("提现金额不得大于点券余额");
				activity.amountEdit.requestFocus();
				return;
			}
						
			// Loading is shown before the request, and nothing in this method hides it.
			activity.showLoading();
			MoneyManager.MoneyWithDraw(total,
					activity.nameEdit.getText().toString(),
					activity.alipayEdit.getText().toString());

	}
}
