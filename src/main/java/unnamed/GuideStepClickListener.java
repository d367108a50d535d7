/*
 * Advances a multi-page guide when its step image is tapped; on the last step it closes the guide
 * the same way a body tap closes a single-page guide.
 */
package unnamed;

import android.view.View;

import com.draberio.jianai360.activity.ActivityBase;

class GuideStepClickListener implements View.OnClickListener {
	final PageGuiderDialog guide;
	final int stepCount;
	final int stepIndex;
	final ActivityBase activity;

	public GuideStepClickListener(PageGuiderDialog guide,
			int stepIndex, int stepCount, ActivityBase activity) {
		this.guide = guide;
		this.stepIndex = stepIndex;
		this.stepCount = stepCount;
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		// Steps are zero-based: with three steps, indexes 0 and 1 show the next page and index 2
		// closes the guide.
		if (stepIndex < stepCount - 1) {
			guide.showPage(stepIndex + 1);
		} else {
			activity.setStatusBarColor(guide.themeColor);
			activity.popPageIfIdle();
			if (guide.dismissListener != null) {
				guide.dismissListener.onDismiss();
			}
		}
	}
}
