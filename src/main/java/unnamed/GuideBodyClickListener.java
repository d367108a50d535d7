/*
 * Closes a single-page guide when its body is tapped: restores the status bar color saved before
 * dimming, pops the top page if the activity is idle, then notifies any dismiss listener.
 */
package unnamed;

import android.view.View;

import com.draberio.jianai360.activity.ActivityBase;

class GuideBodyClickListener implements View.OnClickListener {
	final PageGuiderDialog guide;
	final ActivityBase activity;

	public GuideBodyClickListener(PageGuiderDialog guide, ActivityBase activity) {
		this.guide = guide;
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.setStatusBarColor(guide.themeColor);
		activity.popPageIfIdle();
		if (guide.dismissListener != null) {
			guide.dismissListener.onDismiss();
		}
	}
}
