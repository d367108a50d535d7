package unnamed;

import android.content.Context;
import android.view.View;

import com.draberio.jianai360.activity.myAccount.BecomeVIPActivity;

/**
 * Opens the VIP purchase screen using the owning view's activity as the Context.
 */
class BecomeVipClickListener2 implements View.OnClickListener{
	final MemberPrivilegeView owner;
	BecomeVipClickListener2(MemberPrivilegeView v) {
		this.owner = v;
	}
	@Override
	public void onClick(View v) {
		BecomeVIPActivity.launch((Context) owner.activity);
	}
	
}
