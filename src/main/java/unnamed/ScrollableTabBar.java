/*
 * Horizontally scrolling tab strip sized so five tabs fill the visible width, with an arrow button
 * at the right that pages forward. Selecting a tab recolors the labels and scrolls just enough to
 * bring that tab fully into view. All geometry is fixed from the screen width at construction.
 */
package unnamed;

import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.draberio.jianai360.activity.ActivityBase;

public class ScrollableTabBar extends PageContainer {
	HorizontalScrollView scrollView;
	LinearLayout tabContainer;
	TextView[] tabViews;
	
	int tabWidth;
	int visibleWidth, contentWidth;
	int startPadding;
	int maxScroll;
	
	public ScrollableTabBar(ActivityBase context, String texts[], PageListener l) {
		super(context, texts, l);
		
		this.setBackgroundColor(0xffffffff);
		
		scrollView = new HorizontalScrollView(context);
		scrollView.setScrollBarSize(0);
		this.addView(scrollView, new LinearLayout.LayoutParams(
				0, DisplayUtil.dpToPx(35), 1.0f));
		
		View arrow = new View(context);
		arrow.setBackgroundResource(2130837817);
		ActionButtonWrapper arrowWrapper = ActionButtonWrapper.wrap(arrow, 7, 13);
		this.addView(arrowWrapper, new LinearLayout.LayoutParams(
				DisplayUtil.dpToPx(31), LinearLayout.LayoutParams.MATCH_PARENT));
		arrowWrapper.setOnClickListener(new TabScrollArrowListener(this));
		// Example: a 1080 px screen, with the 31 dp arrow at 93 px, gives visibleWidth 987 and
		// tabWidth 197. With 8 tabs, contentWidth is 1576 and maxScroll 589; with fewer than five
		// tabs, maxScroll is negative.
		int screenWidth = context.getScreenSize().x;
		this.startPadding = DisplayUtil.dpToPx(0);
		this.visibleWidth = screenWidth - DisplayUtil.dpToPx(31);
		this.tabWidth = (this.visibleWidth - this.startPadding) / 5;
		this.contentWidth = this.tabWidth * texts.length + this.startPadding;
		this.maxScroll = this.contentWidth - this.visibleWidth;
		
		this.tabContainer = new LinearLayout(context);
		this.tabContainer.setPadding(this.startPadding, 0, 0, 0);
		this.tabViews = new TextView[texts.length];
		
		
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
				this.tabWidth, LinearLayout.LayoutParams.MATCH_PARENT);
		
		for (int i = 0; i < texts.length; i++) {
			this.tabViews[i] = new TextView(context);
			this.tabViews[i].setText(texts[i]);
			this.tabViews[i].setTextSize(12);
			this.tabViews[i].setTextColor(this.normalColor);
			this.tabViews[i].setGravity(Gravity.CENTER);
			this.tabContainer.addView(this.tabViews[i], lp);
			this.tabViews[i].setOnClickListener(new ScrollableTabClickListener(this, i));
		}
		
		this.scrollView.addView(this.tabContainer);
		// This call must come after tabViews is filled, because the override reads it.
		this.setCurrentTab(currentTab);
	}
	
	@Override
	public void setCurrentTab(int index) {
		super.setCurrentTab(index);
		for (int i = 0; i < this.tabViews.length; i++) {
			this.tabViews[i].setTextColor(i == index ? this.selectedColor : this.normalColor);
		}
		int left = this.startPadding + this.tabWidth * index;
		int right = left + this.tabWidth;
		int scroll = this.scrollView.getScrollX();
		// If the tab starts left of the view, scroll to its left edge. If it ends past the view,
		// scroll so its right edge meets the view's right edge.
		if (left < scroll) {
			this.scrollView.smoothScrollTo(left, 0);
		}
		if (right > scroll + this.visibleWidth) {
			this.scrollView.smoothScrollTo(right - this.visibleWidth, 0);
		}
	}

}
