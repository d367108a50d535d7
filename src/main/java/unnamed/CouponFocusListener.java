/*
 * Toggles the "点券" unit suffix on the withdrawal amount field. Gaining focus strips it so the user
 * edits a bare number, and losing focus appends it again when the input is non-empty.
 */
package unnamed;

import android.view.View;

import com.draberio.jianai360.activity.myAccount.WithdrawActivity;

public class CouponFocusListener implements View.OnFocusChangeListener{
	final WithdrawActivity activity;
	public CouponFocusListener(WithdrawActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onFocusChange(View view, boolean hasFocus) {
		if (hasFocus)
		{
			// Allows 5 characters while editing bare digits. On blur the limit becomes 7 so that
			// the two-character suffix fits (5 + 2).
			InputFilters.setMaxLength(activity.amountEdit, 5);
			activity.amountEdit.setText(activity.amountEdit.getText().toString().replace("点券",""));
		}
		else
		{
			String marketGoldNum=activity.amountEdit.getText().toString().replace("点券","").trim();
			if(marketGoldNum.length()>0)
			{
				marketGoldNum+="点券";
				
			}
			
			InputFilters.setMaxLength(activity.amountEdit, 7);
			activity.amountEdit.setText(marketGoldNum);
		}
	}
}
