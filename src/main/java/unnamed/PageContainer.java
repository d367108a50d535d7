package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.widget.LinearLayout;

/** Base of the tab bars over a pager: keeps the current tab and the click listener. */
public abstract class PageContainer extends LinearLayout {
	static int normalColor = Color.parseColor("#ff333333");
	static int selectedColor = Color.parseColor("#ff10caa5");

	int currentTab = 0;
	PageListener listener;

	public PageContainer(Context context, String[] texts, PageListener listener) {
		super(context);
		this.listener = listener;
	}

	public void setCurrentTab(int index) {
		currentTab = index;
	}

	/** Bars without badges ignore this. */
	public void setBadgeVisible(int index, boolean visible) {
	}

	/** Bars without an indicator ignore this. */
	public void setIndicatorOffset(int index, float offset) {
	}
}
