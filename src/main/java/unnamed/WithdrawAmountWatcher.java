/*
 * Each time the amount field changes, notifies the activity and then rewrites the fee text below
 * the field.
 */
package unnamed;

import android.text.Editable;

import com.draberio.jianai360.activity.myAccount.WithdrawActivity;

public class WithdrawAmountWatcher extends SimpleTextWatcher{
	final WithdrawActivity activity;
	public WithdrawAmountWatcher(WithdrawActivity activity) {
		this.activity = activity;
	}
	@Override
	public void afterTextChanged(Editable editable) {
			activity.onInputChanged();
			int total = activity.getAmount();
			if(total == 0)
				activity.exchangeText.setText("输入提现数量可见");
			else {
				// The fee is 10% of the amount, rounded half up by adding 0.5 before truncation,
				// with a minimum of 1. For example, 1000 gives 100.5, shown as 100元, and 4 gives
				// 0.9, raised to 1.
				double charge = total * 0.1 + 0.5;
				if (charge < 1)
					charge = 1;
				activity.exchangeText.setText("" + (int)charge + "元");
			}	
			
	}
}
