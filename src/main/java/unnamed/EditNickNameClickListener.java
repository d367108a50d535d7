/*
 * Click handler that opens the nickname editing screen through the activity's openActivity helper.
 * It passes only the target activity class and no extra data.
 */
package unnamed;

import android.view.View;

import com.draberio.jianai360.activity.userProfile.EditMyInfomationActivity;
import com.draberio.jianai360.activity.userProfile.EditNickNameActivity;

public class EditNickNameClickListener implements View.OnClickListener {
	final EditMyInfomationActivity activity;

	public EditNickNameClickListener(EditMyInfomationActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.openActivity(EditNickNameActivity.class);
	}
}
