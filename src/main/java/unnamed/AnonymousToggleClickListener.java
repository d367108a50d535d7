/*
 * Click handler that toggles the activity's anonymous-open flag and keeps its checkbox in step
 * with that flag.
 */
package unnamed;

import android.view.View;

import com.draberio.jianai360.Module.UserMgr;
import com.draberio.jianai360.activity.shouhu.ShouHuOpenActivity;

public class AnonymousToggleClickListener implements View.OnClickListener {
	final ShouHuOpenActivity activity;

	public AnonymousToggleClickListener(ShouHuOpenActivity act) {
		this.activity = act;
	}

	@Override
	public void onClick(View v) {
		// A vip of 0 leaves the flag unchanged and shows a VIP-only notice instead.
		if (UserMgr.currentUser.vip == 0) {
			activity.showConfirm("匿名开通,仅限VIP使用");
		} else {
			activity.anonymousChecked = !activity.anonymousChecked;
			activity.anonymousBox.setChecked(activity.anonymousChecked);
		}
	}
}
