/*
 * Tab strip with equal-width labels over a thin divider, and a colored bar that slides under the
 * selected label. A label click selects its tab and reports the click through the listener, while
 * setIndicatorOffset moves the bar by a fractional tab index so it can follow page scrolling. The
 * bar's size is only known after layout, so onLayout sizes it and posts a relayout, and
 * setIndicatorOffset does nothing until the view has a width. Badges are small red dots, created
 * per tab the first time one is shown.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.draberio.jianai360.activity.ActivityBase;

public class IndicatorTabBar extends PageContainer {
	RelativeLayout container;
	LinearLayout tabRow;
	RelativeLayout[] tabCells;
	TextView[] labels;
	View indicator;
	View[] badges;

	public IndicatorTabBar(Context context, String texts[], PageListener l) {
		super(context, texts, l);
		this.container = new RelativeLayout(context);
		this.addView(this.container, new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT));
		this.setBackgroundColor(0xffffffff);
		this.currentTab = 0;

		this.tabRow = new LinearLayout(context);
		this.tabRow.setId(101);
		int h = DisplayUtil.dpToPx(34.5f);
		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, h);
		lp.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
		this.container.addView(this.tabRow, lp);
		
		View divider = new View(context);
		divider.setBackgroundColor(Color.parseColor("#cccccc"));
		h = DisplayUtil.dpToPx(0.5f);
		lp = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, h);
		lp.addRule(RelativeLayout.BELOW, this.tabRow.getId());
		this.container.addView(divider, lp);
		divider.setId(102);

		this.tabCells = new RelativeLayout[texts.length];
		this.labels = new TextView[texts.length];
		this.badges = new View[texts.length];
		
		// Zero width with weight 1 splits the row evenly among the tabs. The one params object is
		// shared by every cell.
		LinearLayout.LayoutParams containerLP = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT);
		containerLP.weight = 1.0f;
		lp = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		lp.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
		for (int i = 0; i < texts.length; i++) {
			this.tabCells[i] = new RelativeLayout(context);
			this.tabRow.addView(this.tabCells[i], containerLP);

			this.labels[i] = new TextView(context);
			this.labels[i].setText(texts[i]);
			this.labels[i].setTextSize(12);
			this.labels[i].setTextColor(this.normalColor);
			// All labels share id 200. This works because each label sits alone in its own cell,
			// where setBadgeVisible anchors the badge to it.
			this.labels[i].setId(200);
			this.tabCells[i].addView(this.labels[i], lp);
			this.labels[i].setOnClickListener(new IndicatorTabClickListener(this, i));
		}
		
		Context ac = this.getContext();
		this.indicator = new View(ac);
		this.indicator.setBackgroundColor(IndicatorTabBar.selectedColor);
		h = ((ActivityBase)this.getContext()).dpToPx(2);
		// The 100 px width holds only until onLayout sets the width of one tab.
		lp = new RelativeLayout.LayoutParams(100, h);
		// The bar's bottom edge lines up with the divider's, so the 2 dp bar covers the 0.5 dp
		// line and rises above it.
		lp.addRule(RelativeLayout.ALIGN_BOTTOM, divider.getId());
		this.container.addView(this.indicator, lp);
	}
	
	@Override
	public void setBadgeVisible(int index, boolean v) {
		// Hiding leaves a created badge in place as GONE; a badge that was never created needs
		// nothing.
		if (!v) {
			if (this.badges[index] != null) {
				this.badges[index].setVisibility(View.GONE);
			}
		} else {
			if (this.badges[index] == null) {
				// A 6 dp dot set above and to the right of the label, pulled 1 dp left and 4 dp
				// down toward the label's corner.
				RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
						DisplayUtil.dpToPx(6), DisplayUtil.dpToPx(6));
				lp.addRule(RelativeLayout.ABOVE, 200);
				lp.addRule(RelativeLayout.RIGHT_OF, 200);
				lp.leftMargin = DisplayUtil.dpToPx(-1);
				lp.bottomMargin = DisplayUtil.dpToPx(-4);
				View badge = new View(this.getContext());
				ActivityBase ba = (ActivityBase)this.getContext();
				badge.setBackground(ActivityBase.createRoundedDrawable(0xffff0000, 3));
				this.tabCells[index].addView(badge, lp);
				this.badges[index] = badge;
			}
			this.badges[index]
					.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void setCurrentTab(int index) {
		super.setCurrentTab(index);
		for (int i = 0; i < this.labels.length; i++) {
			this.labels[i].setTextColor(i == index ? selectedColor : normalColor);
		}
		// Offset 0 snaps the bar fully under the chosen tab.
		this.setIndicatorOffset(index, 0.0f);
	}
	
	@Override
	public void setIndicatorOffset(int index, float offset) {
		if (this.getWidth() == 0) return;
		RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams)this.indicator.getLayoutParams();
		// The integer division happens first. With width 1080 and 3 tabs each slot is 360, so
		// index 1 with offset 0.5 places the bar at 540 px.
		lp.leftMargin = (int) (this.getWidth() / this.labels.length * (index + offset));
		
		this.indicator.setLayoutParams(lp);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int width = r - l;
		// Example: width 1080 px, 4 tabs and currentTab 2 give a bar width of 270 and a margin of
		// 540.
		if (changed && width > 0) {
			RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams)this.indicator.getLayoutParams();
			lp.width = width / this.labels.length;
			lp.leftMargin = width * currentTab / this.labels.length;
			// A new width takes effect only after a fresh measure, which this pass does not do, so
			// a relayout is posted 20 ms later.
			this.postDelayed(new RelayoutTask(this), 20);
		}
		super.onLayout(changed, l, t, r, b);
	}
}
