/*
 * Base view for one tab page: a 44dp teal header above a body that takes all remaining height. The
 * body holds topContainer pinned to its top, bottomContainer filling from below it to the bottom,
 * and footer, which is added last with no position rules. Subclasses fill these through initHeader
 * and initBody and react through the empty lifecycle hooks. When tabItem is set, it receives
 * red-dot and count updates.
 */
package unnamed;

import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.draberio.jianai360.activity.ActivityBase;

public abstract class TabPageView extends LinearLayout {
	
	//--所在的activity
	public ActivityBase activity;
	
	public RelativeLayout header;
	
	//--top部分
	public LinearLayout topContainer;
	
	//--body部分
	RelativeLayout bodyContainer;
	public LinearLayout bottomContainer;

	//--footer
	public LinearLayout footer;
	
	//--tab实体
	public TabBar.TabItem tabItem = null;
	
	//--是否已经加载
	protected boolean loaded = false;
	
	public TabPageView(ActivityBase context) {
		super(context);
		this.activity = context;
		
		this.setOrientation(VERTICAL);
		
		//--header
		header = new RelativeLayout(context);
		header.setBackgroundColor(0xff10caa5);
		// Every header tap reaches onHeaderClick through TabPageClickListener.
		header.setOnClickListener(new TabPageClickListener(this));
		
		LayoutParams headerP = new LayoutParams(LayoutParams.MATCH_PARENT, DisplayUtil.dpToPx(44.0f));
		this.addView(header, headerP);
		
		bodyContainer = new RelativeLayout(context);
		// Height 0 with weight 1 gives the body all the height left after the header.
		LayoutParams bodyP = new LayoutParams(LayoutParams.MATCH_PARENT, 0);
		bodyP.weight = 1;
		this.addView(bodyContainer, bodyP);
		
		topContainer = new LinearLayout(context);
		RelativeLayout.LayoutParams topP = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		topP.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
		// The BELOW rule on bottomContainer needs this id; that rule reads it back with getId, so
		// the two stay in step.
		topContainer.setId(1111);
		bodyContainer.addView(topContainer, topP);
		
		bottomContainer = new LinearLayout(context);
		bottomContainer.setOrientation(VERTICAL);
		RelativeLayout.LayoutParams bottomP = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		bottomP.addRule(RelativeLayout.BELOW, topContainer.getId());
		bottomP.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
		bodyContainer.addView(bottomContainer, bottomP);
		
		footer = new LinearLayout(context);
		footer.setOrientation(VERTICAL);
		RelativeLayout.LayoutParams footP = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		bodyContainer.addView(footer, footP);
		
		// These hooks run inside this constructor, so overrides execute before the subclass's own
		// field initializers and constructor body; only the containers above exist yet.
		initHeader(context);
		initBody(context);
	}
	
	protected void initHeader(ActivityBase context) {
		
	}
	
	protected void initBody(ActivityBase context) {
		
	}
	
	public void onPageSelected() {
		
	}
	
	public void onPageUnselected() {
		
	}
	
	public void setLoaded() {
		loaded = true;
	}
	
	public void setUnloaded() {
		loaded = false;
	}
	
	public void onActivityResume() {
		
	}
	
	public void onActivityPause() {
		
	}
	
	public void onUnregister() {
		
	}
	
	/**
	 * Shows the dot for any count above 0; does nothing without a tabItem.
	 */
	public void setRedCount(int count) {
		if(tabItem != null) {
			tabItem.setRedDotVisible(count > 0);
		}
	}
	
	/**
	 * Passes the exact count on instead of a dot on/off flag; does nothing without a tabItem.
	 */
	public void setRedCount2(int count) {
		if(tabItem != null) {
			tabItem.setRedCount(count);
		}
	}
	
	public void onRefresh() {
		
	}
	
	//--页面上显示提示
	public void showToast(String msg) {
		activity.showTip(msg);
	}
	
	public void onHeaderClick() {
		
	}
}
