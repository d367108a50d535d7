/*
 * Opens the become-VIP page from the activity of a member-privilege view.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import com.draberio.jianai360.activity.myAccount.BecomeVIPActivity;

class PrivilegeBecomeVipClickListener implements View.OnClickListener{
	final MemberPrivilegeView owner;
	PrivilegeBecomeVipClickListener(MemberPrivilegeView v) {
		this.owner = v;
	}
	@Override
	public void onClick(View v) {
		BecomeVIPActivity.launch((Context) owner.activity);
	}
	
}
