/*
 * Updates the edit screen after each text change. Publish is enabled only for non-empty text, with
 * whitespace counted, and the counter shows the length over 500, for example 12/500.
 */
package unnamed;

import android.text.Editable;

import com.draberio.jianai360.activity.userProfile.EditHeartActivity;

public class HeartMessageTextWatcher extends SimpleTextWatcher {
	final EditHeartActivity activity;

	public HeartMessageTextWatcher(EditHeartActivity activity) {
		this.activity = activity;
	}

	@Override
	public void afterTextChanged(Editable s) {
		int len = s.toString().length();
		activity.publishButton.setEnabled(len > 0);
		activity.limitHint.setText(len + "/500");
	}
}
