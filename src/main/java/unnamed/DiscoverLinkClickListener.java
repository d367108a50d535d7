/*
 * Click handler that passes its stored text and target strings, with the discover activity as
 * context, to GameLauncher.openGame each time the view is tapped.
 */
package unnamed;

import android.view.View;

import com.draberio.jianai360.activity.Main.user.DiscoverActivity;

public class DiscoverLinkClickListener implements View.OnClickListener {

	final String text;
	final String target;
	final DiscoverActivity activity;

	public DiscoverLinkClickListener(DiscoverActivity activity, String text,
			String target) {
		this.activity = activity;
		this.text = text;
		this.target = target;
	}

	@Override
	public void onClick(View v) {
		GameLauncher.openGame(this.text, this.target, this.activity);
	}

}
