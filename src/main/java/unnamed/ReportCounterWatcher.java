/*
 * After each edit of the report reason, shows its length against 200 (35 characters gives
 * "35/200") and lets the activity update its submit state.
 */
package unnamed;

import android.text.Editable;

import com.draberio.jianai360.activity.ReportUserActivityBase;

public class ReportCounterWatcher extends SimpleTextWatcher {
	final ReportUserActivityBase activity;

	public ReportCounterWatcher(ReportUserActivityBase activity) {
		this.activity = activity;
	}

	@Override
	public void afterTextChanged(Editable s) {
		int length = s.toString().length();
		activity.textCounter.setText(length + "/200");
		activity.updateSubmitState();
	}
}
