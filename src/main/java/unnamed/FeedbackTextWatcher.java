/*
 * After each edit, shows the feedback length as a count out of 500 in the word counter, then
 * refreshes the submit state.
 */
package unnamed;

import android.text.Editable;

import com.draberio.jianai360.activity.Main.user.FeedbackActivity;

public class FeedbackTextWatcher extends SimpleTextWatcher {

	final FeedbackActivity activity;

	public FeedbackTextWatcher(FeedbackActivity activity) {
		this.activity = activity;
	}

	@Override
	public void afterTextChanged(Editable s) {
		String content = this.activity.feedbackInput.getText().toString();
		int length = content.length();
		// For example, 37 characters in the input displays "37/500".
		this.activity.wordCountView.setText(String.valueOf(length) + "/500");
		
		this.activity.updateSubmitState();
	}
}
