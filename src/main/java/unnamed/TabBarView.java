/*
 * Row of text tabs: the selected tab shows a teal label with a 1.5dp underline, and the others a
 * white label with no underline. Selection lives in each item's View selected state, and
 * getSelectedIndex reads it back from there. Clicks go through TabBarViewClickListener, which is
 * built with each tab's index. OnTabSelectListener declares canSelect and onSelected, both given
 * the bar and a tab index.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public class TabBarView extends LinearLayout {
	
	public interface OnTabSelectListener {
		boolean canSelect(TabBarView view, int index);
		void onSelected(TabBarView view, int index);
	}
	
	TabItemView[] tabItems;
	OnTabSelectListener listener;
	
	public TabBarView(Context context, String[] tabTexts, int dpLeftMargin) {
		super(context);
		this.setGravity(Gravity.CENTER);
		this.setOrientation(HORIZONTAL);
	
		tabItems = new TabItemView[tabTexts.length];
		for(int i = 0; i < tabTexts.length; i++) {
			LayoutParams p = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
			// The gap goes before every tab except the first.
			if(i > 0)
				p.leftMargin = DisplayUtil.dpToPx(dpLeftMargin);
		
			tabItems[i] = new TabItemView(context, tabTexts[i]);
			this.addView(tabItems[i], p);
			// Tab 0 starts out selected.
			tabItems[i].setSelected(i == 0);
			tabItems[i].setOnClickListener(new TabBarViewClickListener(this, i));
		}
	}
	
	public void setTabChangedListener(OnTabSelectListener listener) {
		this.listener = listener;
	}
	
	/**
	 * Does not call the listener; an index outside 0..length-1 leaves no tab selected.
	 */
	public void setSelectedIndex(int i) {
		for(int j = 0; j < tabItems.length; j++)
			tabItems[j].setSelected(j == i);
	}

	/**
	 * Falls back to 0 when no tab is selected, for example after setSelectedIndex(5) on three
	 * tabs.
	 */
	public int getSelectedIndex() {
		for(int j = 0; j < tabItems.length; j++)
			if(tabItems[j].isSelected())
				return j;
		return 0;
	}
	
	static class TabItemView extends LinearLayout {
		
		TextView label;
		View indicator;
		
		public TabItemView(Context context, String text) {
			super(context);
			this.setOrientation(LinearLayout.VERTICAL);
			this.setGravity(Gravity.CENTER);
			
			label = TextStyles.createTextView(context, 2, text);
			label.setGravity(Gravity.CENTER);
			
			LayoutParams labelP = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			addView(label, labelP);
			
			indicator = new View(context);
			indicator.setBackgroundColor(Color.parseColor("#10caa5"));
			LayoutParams indP = new LayoutParams(LayoutParams.MATCH_PARENT, DisplayUtil.dpToPx(1.5f));
			indP.topMargin = DisplayUtil.dpToPx(1.0f);
			addView(indicator, indP);
		}
		
		@Override
		public void setSelected(boolean selected) {
			// The super call keeps isSelected() accurate, and getSelectedIndex relies on it.
			super.setSelected(selected);
			label.setTextColor(selected ? Color.parseColor("#10caa5") : Color.WHITE);
			
			// GONE rather than INVISIBLE, so an unselected tab's column is 2.5dp shorter.
			indicator.setVisibility(selected ? View.VISIBLE : View.GONE);
		}
		
	}
}
