/*
 * Submits feedback on click. With photos selected it starts one upload per photo path; with none
 * it sends the typed text straight to UserMgr.AddFeedback with an empty int array.
 */
package unnamed;

import android.view.View;

import com.draberio.jianai360.Event.UploadResultEvent;
import com.draberio.jianai360.Module.UploadManager;
import com.draberio.jianai360.Module.UserMgr;
import com.draberio.jianai360.activity.Main.user.FeedbackActivity;

public class FeedbackSubmitListener implements View.OnClickListener {
	final FeedbackActivity activity;

	public FeedbackSubmitListener(FeedbackActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		this.activity.showLoading();
		
		// pickerIndex holds the photo count set by FeedbackSelectionCallback, so zero selects the
		// text-only path.
		if (this.activity.pickerIndex > 0) {
			this.activity.picUrls =
					this.activity.photoPicker.getPhotoPaths();
			
			// The result array and counter on the activity are reset before any upload starts,
			// sized one slot per photo path.
			this.activity.uploadResult =
					new UploadResultEvent[this.activity.picUrls.length];
			this.activity.uploadedCount = 0;
			
			for (int i = 0; i < this.activity.picUrls.length; ++i) {
				// Each photo is uploaded with the fixed first argument 8; the feedback text is not
				// sent in this branch.
				UploadManager.UploadCommon(
						8,
						this.activity.picUrls[i]);
			}
		} else {
			UserMgr.AddFeedback(
					this.activity.feedbackInput.getText().toString(),
					new int[0]);
		}
	}
}
