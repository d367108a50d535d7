/*
 * Click handler that asks UserMgr to toggle contact visibility with argument 0 and shows no
 * confirm dialog, unlike the close path, which passes 1 after confirming.
 */
package unnamed;

import android.view.View;

import com.draberio.jianai360.Module.UserMgr;
import com.draberio.jianai360.activity.userProfile.ContactInfomationActivity;

public class OpenContactClickListener implements View.OnClickListener {
	final ContactInfomationActivity activity;

	public OpenContactClickListener(ContactInfomationActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		UserMgr.toggleContactOpen(0);
	}
}
