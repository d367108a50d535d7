/*
 * When a single-page guide is cancelled, restores the status bar color saved before dimming and
 * notifies any dismiss listener; unlike the body tap it does not call popPageIfIdle.
 */
package unnamed;

import com.draberio.jianai360.activity.ActivityBase;

class GuideCancelListener implements AnimatedPopupView.OnCancelListener {
	final PageGuiderDialog guide;
	final ActivityBase activity;

	public GuideCancelListener(PageGuiderDialog guide, ActivityBase activity) {
		this.guide = guide;
		this.activity = activity;
	}
	
	@Override
	public void onCancel(boolean isKeyDown) {
		activity.setStatusBarColor(guide.themeColor);
		if (guide.dismissListener != null) {
			guide.dismissListener.onDismiss();
		}
	}
}
