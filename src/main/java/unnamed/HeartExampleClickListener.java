/*
 * Opens an HTML viewer on a local example page about writing a dating-needs text. The viewer is
 * titled to match, and it is started from the heart message edit screen.
 */
package unnamed;

import android.view.View;

import com.draberio.jianai360.activity.HtmlViewerActivity;
import com.draberio.jianai360.activity.userProfile.EditHeartActivity;

public class HeartExampleClickListener implements View.OnClickListener {

	final EditHeartActivity activity;

	public HeartExampleClickListener(EditHeartActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		HtmlViewerActivity.start(activity, "交友需求编写范例",
				"soliloquy.html");
	}

}
