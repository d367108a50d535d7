/*
 * Forwards every text change in a withdrawal form field to activity.onInputChanged and does
 * nothing else.
 */
package unnamed;

import android.text.Editable;

import com.draberio.jianai360.activity.myAccount.WithdrawActivity;

public class WithdrawTextWatcher extends SimpleTextWatcher{
	final WithdrawActivity activity;
	public WithdrawTextWatcher(WithdrawActivity activity) {
		this.activity = activity;
	}
	@Override
	public void afterTextChanged(Editable editable) {
		activity.onInputChanged();
	}
}
