/*
 * Drives the notice banner's slide by copying each animated float into its top margin, truncated
 * to int, and then asking the parent to lay out again.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.widget.RelativeLayout;

class NoticeAnimatorUpdater implements ValueAnimator.AnimatorUpdateListener {
	
	final NoticeBar banner;

	NoticeAnimatorUpdater(NoticeBar banner) {
		this.banner = banner;
	}

	@Override
	public void onAnimationUpdate(ValueAnimator animation) {
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)banner.getLayoutParams();
		params.topMargin = (int)((Float)animation.getAnimatedValue()).floatValue();

		// A banner without a parent gets no layout request.
		if (this.banner.getParent() != null)
			this.banner.getParent().requestLayout();
	}	
}
