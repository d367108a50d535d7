/*
 * Moves the tab indicator to each animated value as its left margin and shifts the content
 * container left by that value times the tab count, keeping the two in step; for example, a value
 * of 120 with 3 tabs gives -360.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.widget.RelativeLayout;

class TabIndicatorAnimatorListener implements ValueAnimator.AnimatorUpdateListener{
	final SlidingTabBarView tabBar;
	
	TabIndicatorAnimatorListener(SlidingTabBarView tabBar){
		this.tabBar=tabBar;
	}
	
	@Override
	public void onAnimationUpdate(ValueAnimator valueanimator){
		Integer value=(Integer)valueanimator.getAnimatedValue();
		RelativeLayout.LayoutParams params=(RelativeLayout.LayoutParams)tabBar.indicator.getLayoutParams();
		params.leftMargin=value;
		tabBar.indicator.setLayoutParams(params);

		RelativeLayout.LayoutParams params2=(RelativeLayout.LayoutParams)tabBar.contentContainer.getLayoutParams();
		params2.leftMargin=-value*tabBar.tabViews.length;
		tabBar.contentContainer.setLayoutParams(params2);
		
	}
}
