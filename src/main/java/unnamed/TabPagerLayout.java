/*
 * Vertical layout with a tab bar on top and a pager filling the rest, kept in step both ways. A
 * tab click scrolls the pager smoothly through TabSelectionListener, and a page change updates the
 * bar and selectedIndex through PageChangeListener. PageFactory builds each page lazily and may
 * supply its own tab bar, with IndicatorTabBar as the default.
 */
package unnamed;

import android.content.Context;
import android.view.View;

public class TabPagerLayout extends android.widget.LinearLayout {

	public static abstract class PageFactory {
		public abstract View createPage(int position);
		
		public void onTabSelected(int position) {
		}
		
		public PageContainer createTabBar(Context context, String texts[], PageListener l) {
			return new IndicatorTabBar(context, texts, l);
		}
	}
	
	public View[] pages;
	PageContainer tabBar;
	PageFactory adapter;
	GuidePager viewPager;
	PagerAdapterBase pagerAdapter;
	int selectedIndex = 0;
	
	public TabPagerLayout(Context context, String[] texts, PageFactory pageFactory) {
		super(context);
		this.pagerAdapter = new PageViewAdapter(this);
		this.setOrientation(android.widget.LinearLayout.VERTICAL);
		this.tabBar = pageFactory.createTabBar(context, texts, new TabSelectionListener(this));
		this.addView(this.tabBar, new android.widget.LinearLayout.LayoutParams(
				android.widget.LinearLayout.LayoutParams.MATCH_PARENT,
				android.widget.LinearLayout.LayoutParams.WRAP_CONTENT));
		this.adapter = pageFactory;
		// pages must exist before setAdapter, because the adapter's count is its length.
		this.pages = new View[texts.length];
		this.viewPager = new GuidePager(context);
		this.viewPager.setOffscreenPageLimit(1);
		this.addView(this.viewPager,
				new android.widget.LinearLayout.LayoutParams(
						android.widget.LinearLayout.LayoutParams.MATCH_PARENT,
						0, 1.0f));
		this.viewPager.setAdapter(this.pagerAdapter);
		this.viewPager.setOnPageChangeListener(new PageChangeListener(this));
	}

	public int getCurrentTab() {
		return this.selectedIndex;
	}
	
	public void setCurrentTab(int index) {
		this.selectedIndex = index;
		this.tabBar.setCurrentTab(index);
		// Jumps without animation and sets selectedIndex directly.
		this.viewPager.setCurrentItem(index, false);
	}
	
	public void setBadgeVisible(int index, boolean v) {
		this.tabBar.setBadgeVisible(index, v);
	}
}
