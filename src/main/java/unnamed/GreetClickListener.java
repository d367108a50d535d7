/*
 * Greet button handler: it sends a greeting when the viewed profile's hasGreet is 0, and otherwise
 * shows a toast saying one was already sent.
 */
package unnamed;

import android.view.View;

class GreetClickListener implements View.OnClickListener {
	final ProfileActionBar owner;

	GreetClickListener(ProfileActionBar owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		if (owner.activity.userInfo.hasGreet == 0) {
			owner.activity.sendGreet();
		} else {
			owner.activity.showToast("已给TA打过招呼，去私聊一下吧");
		}
	}
}
