/*
 * Detaches the banner from its RelativeLayout parent once the dismiss slide ends; the other
 * animator events are ignored.
 */
package unnamed;

import android.animation.Animator;
import android.widget.RelativeLayout;

class NoticeRemoveListener implements Animator.AnimatorListener {
	
	final NoticeBar banner;

	NoticeRemoveListener(NoticeBar banner) {
		this.banner = banner;
	}

	@Override
	public void onAnimationStart(Animator animation) {
	}

	@Override
	public void onAnimationEnd(Animator animation) {
		final RelativeLayout parent = (RelativeLayout)banner.getParent(); 
		// The parent is null if the banner was already removed, and then nothing happens.
		if (parent != null)
			parent.removeView(this.banner);
	}

	@Override
	public void onAnimationCancel(Animator animation) {
	}

	@Override
	public void onAnimationRepeat(Animator animation) {
	}
}
