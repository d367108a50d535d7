/*
 * Save button handler: it shows a loading indicator, then hands the untrimmed text of the heart
 * message input to UserMgr to save. Nothing here hides the loading indicator.
 */
package unnamed;

import android.view.View;

import com.draberio.jianai360.Module.UserMgr;
import com.draberio.jianai360.activity.userProfile.EditHeartActivity;

public class SaveHeartClickListener implements View.OnClickListener {
	final EditHeartActivity activity;

	public SaveHeartClickListener(EditHeartActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.showLoading();

		UserMgr.SaveHeartMessage(activity.heartInput.getText().toString());
	}

}
