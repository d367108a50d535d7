/*
 * Animator update listener that moves the activity's sub-layout vertically. It writes each
 * animated value into the sub-layout's top margin and requests a new layout. The animator must
 * produce Float values and subLayout must have RelativeLayout parameters, or the casts throw.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.widget.RelativeLayout;

import com.draberio.jianai360.activity.ActivityBase;

public class TopMarginAnimatorListener implements ValueAnimator.AnimatorUpdateListener {

	final ActivityBase activity;
	
	public TopMarginAnimatorListener(ActivityBase activity) {
		this.activity = activity;
	}
	
	@Override
	public void onAnimationUpdate(ValueAnimator animation) {
		RelativeLayout.LayoutParams lp;
		lp =(RelativeLayout.LayoutParams)activity.subLayout.getLayoutParams();
		// The float is truncated to whole pixels, e.g. 12.7 becomes 12.
		lp.topMargin = (int)((Float)animation.getAnimatedValue()).floatValue();
		activity.subLayout.requestLayout();
	}

}
