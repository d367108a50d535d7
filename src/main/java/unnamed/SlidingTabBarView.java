/*
 * Builds a tab strip: a row of text labels, a thin divider with a coloured indicator bar on it,
 * and below them one frame that holds every tab's page side by side. addTab fills one slot of two
 * arrays sized by the constructor. onLayout sizes the indicator to one tab, the frame to numTabs
 * pages and each page to the view width. selectTab then moves the indicator, shifts the frame so
 * the chosen page is in view, and recolours the labels.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.draberio.jianai360.activity.ActivityBase;

public class SlidingTabBarView extends RelativeLayout{
	TextView[] tabViews;
	View[] contentViews;
	int currentTab;
	LinearLayout tabContainer;
	View indicator;
	FrameLayout contentContainer;
	ActivityBase activity;
	OnTabSelectListener tabListener;
	static final int colorSelected=Color.parseColor("#ff10caa5");
	static final int colorNormal=Color.parseColor("#ff333333");
	
	public interface OnTabSelectListener{
		public void onTabSelected(int tab);
	}
	
	/**
	 * Every index below numTabs must be filled before the first layout with a nonzero width,
	 * because onLayout and selectTab read both arrays without null checks. Labels are appended to
	 * the row in call order.
	 */
	public void addTab(int idx, String title, View view){
		tabViews[idx]=new TextView(activity);
		tabViews[idx].setText(title);
		tabViews[idx].setTextSize(12);
		tabViews[idx].setTextColor(colorNormal);
		tabViews[idx].setGravity(Gravity.CENTER);
		LinearLayout.LayoutParams params=new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT);
		params.weight=1;
		this.tabContainer.addView(tabViews[idx], params);
		tabViews[idx].setOnClickListener(new SlidingTabClickListener(this, idx));
		
		this.contentViews[idx]=view;
		// Width 0 is only a start value; onLayout sets it to the view width, with a left margin of
		// width*idx.
		contentContainer.addView(view, new FrameLayout.LayoutParams(0, LayoutParams.MATCH_PARENT));
	}
	
	public SlidingTabBarView(ActivityBase activity, int numTabs){
		super(activity);
		this.activity=activity;
		this.setBackgroundColor(Color.WHITE);
		this.currentTab=0;
		
		tabContainer=new LinearLayout(activity);
		tabContainer.setId(101);
		LayoutParams p=new LayoutParams(LayoutParams.MATCH_PARENT, DisplayUtil.dpToPx(34.5f));
		p.addRule(ALIGN_PARENT_TOP, TRUE);
		addView(tabContainer, p);
		
		View dividerView=new View(activity);
		dividerView.setBackgroundColor(Color.parseColor("#cccccc"));
		int height=ActivityBase.dpToPx(0.5f);
		LayoutParams p2=new LayoutParams(LayoutParams.MATCH_PARENT, height);
		p2.addRule(RelativeLayout.BELOW, tabContainer.getId());
		this.addView(dividerView, p2);
		// This must be set before the indicator and content rules below read it through getId().
		dividerView.setId(102);

		tabViews=new TextView[numTabs];
		contentViews=new View[numTabs];
		
		Context context=this.getContext();
		this.indicator=new View(context);
		this.indicator.setBackgroundColor(colorSelected);
		
		ActivityBase a=(ActivityBase)getContext();
		height=ActivityBase.dpToPx(2f);
		// Width 100 is replaced by one tab's width in onLayout. ALIGN_BOTTOM puts the bottom of
		// the 2dp bar on the divider's bottom edge.
		p2=new LayoutParams(100, height);
		p2.addRule(ALIGN_BOTTOM, dividerView.getId());
		this.addView(indicator, p2);
		
		contentContainer=new FrameLayout(activity);
		LayoutParams p0=new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		p0.addRule(RelativeLayout.BELOW, dividerView.getId());
		p0.addRule(ALIGN_PARENT_BOTTOM, TRUE);
		this.addView(contentContainer, p0);
	}

	public void setCurrentTab(int tab){
		selectTab(tab, true);
	}
	
	/**
	 * A change is recorded and reported even while the width is 0. Nothing moves then, and the
	 * next onLayout places it through selectTab(currentTab, false).
	 */
	public void selectTab(int tab, boolean animate){
		int lastTab=currentTab;
		if(currentTab!=tab){
			currentTab=tab;
			if(null!=tabListener)
				tabListener.onTabSelected(tab);
		}
		
		int width=getWidth();
		if(width!=0){
			if(animate && lastTab!=currentTab){
				// With width 600 and 3 tabs, going from tab 0 to tab 2 yields values 0 to 400 over
				// 300 ms.
				ValueAnimator animator=ValueAnimator.ofInt(lastTab*width/tabViews.length, width*currentTab/tabViews.length);
				animator.setDuration(300);
				animator.setInterpolator(new LinearInterpolator());
				animator.addUpdateListener(new TabIndicatorAnimatorListener(this));
				animator.start();
			}
			else{
				LayoutParams params=(LayoutParams)indicator.getLayoutParams();
				// With width 600 and 3 tabs, tab 2 gives the indicator margin 400 and the frame
				// margin -1200, which brings the page placed at 1200 to the left edge.
				params.leftMargin=getWidth()/tabViews.length*tab;
				indicator.setLayoutParams(params);
				
				params=(LayoutParams)contentContainer.getLayoutParams();
				params.leftMargin=-getWidth()*tab;
				contentContainer.setLayoutParams(params);
			}
			
			for(int i=0;i<tabViews.length;i++){
				tabViews[i].setTextColor(i==tab?colorSelected:colorNormal);
			}
		}
		
	}
	
	protected void onLayout(boolean changed, int left, int top, int right, int bottom){
		int w=right-left;
		
		if(changed && w>0){
			LayoutParams params=(LayoutParams)indicator.getLayoutParams();
			params.width=w/tabViews.length;
			
			params=(LayoutParams)contentContainer.getLayoutParams();
			// The frame is numTabs pages wide, for example 1800 for width 600 and 3 tabs.
			params.width=w*tabViews.length;
			
			for(int i=0;i<contentViews.length;i++){
				FrameLayout.LayoutParams p=(FrameLayout.LayoutParams)contentViews[i].getLayoutParams();
				p.width=w;
				p.leftMargin=w*i;
			}
			selectTab(this.currentTab, false);
			// The page params were changed in place, which does not request a layout by itself, so
			// another pass is asked for 20 ms later.
			postDelayed(new SlidingTabRelayoutTask(this), 20);
		}
		super.onLayout(changed, left, top, right, bottom);
	}

}
