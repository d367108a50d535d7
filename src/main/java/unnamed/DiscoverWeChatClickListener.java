/*
 * Click handler that asks the discover activity to open ObserveWeiChatActivity through its
 * openActivity helper; the clicked view is not consulted.
 */
package unnamed;

import android.view.View;

import com.draberio.jianai360.activity.Main.user.DiscoverActivity;
import com.draberio.jianai360.activity.earngold.ObserveWeiChatActivity;

public class DiscoverWeChatClickListener implements View.OnClickListener {
	final DiscoverActivity activity;

	public DiscoverWeChatClickListener(DiscoverActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.openActivity(ObserveWeiChatActivity.class);
	}
}
