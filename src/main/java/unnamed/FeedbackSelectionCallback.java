/*
 * Copies each new photo count reported by the picker grid into the feedback activity's
 * pickerIndex.
 */
package unnamed;

import com.draberio.jianai360.activity.Main.user.FeedbackActivity;

public class FeedbackSelectionCallback implements PhotoGridLayout.OnCountChangedListener {
	final FeedbackActivity activity;

	public FeedbackSelectionCallback(FeedbackActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCountChanged(int selection) {
		this.activity.pickerIndex = selection;
		// Runs after the count is stored, so the submit state is computed from the new value.
		this.activity.updateSubmitState();
	}
}
