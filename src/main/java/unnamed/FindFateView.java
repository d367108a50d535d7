/*
 * Keeps one FateListBase at a time in bottomContainer and records which one in listIndex; setList
 * swaps it, unhooking the old list's events first. The title toggles a lazily built
 * SlidingTopPanel that is added as a cover. The search button opens the config activity, and its
 * result arrives over EventBus as list 2. The first onPageSelected loads the recommended list and
 * requests the daily recommendations, then a one-time guide follows. The constructor registers
 * with EventBus and onUnregister is the matching call, which also unhooks the current list.
 */
package unnamed;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.draberio.jianai360.Event.DailyRecommendListResultEvent;
import com.draberio.jianai360.Module.DailyRecommendMgr;
import com.draberio.jianai360.activity.ActivityBase;
import com.draberio.jianai360.activity.FindFateSearchConfigActivity;
import com.draberio.jianai360.activity.MainActivity;
import com.draberio.jianai360.activity.Main.findFate.DailyRecommendActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Home tab: one user list at a time, recommended (all), nearby or the result of a condition
 * search. The title opens a drop-down to switch lists; "搜索" opens the search conditions. On the
 * first show it also asks for today's recommendations and opens them when there are any.
 */
public class FindFateView extends TabPageView implements View.OnClickListener {
	/**
	 * setList reads only entries 0 and 1; for index 2 the title shows 搜索结果 instead.
	 */
	static final String[] LIST_NAMES = {"推荐会员", "附近的人", "条件搜索"};

	TextView titleView;
	TextView searchButton;
	FateListBase currentList;
	/** 0 all, 1 nearby, 2 condition search. */
	int listIndex;
	SlidingTopPanel topPanel;

	public FindFateView(ActivityBase activity) {
		super(activity);
		EventBus.getDefault().register(this);
	}

	@Override
	protected void initHeader(ActivityBase activity) {
		titleView = TextStyles.createStyledTextView(activity, 1, "", Gravity.CENTER);
		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(DisplayUtil.dpToPx(160),
				RelativeLayout.LayoutParams.MATCH_PARENT);
		lp.addRule(RelativeLayout.CENTER_HORIZONTAL, 1);
		header.addView(titleView, lp);
		titleView.setOnClickListener(this);

		searchButton = TextStyles.createStyledTextView(activity, 2, "搜索", Gravity.CENTER);
		searchButton.setBackground(DisplayUtil.createColorStateDrawable(0, LayoutHelper.dimColor));
		lp = new RelativeLayout.LayoutParams(DisplayUtil.dpToPx(88), RelativeLayout.LayoutParams.MATCH_PARENT);
		lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, 1);
		header.addView(searchButton, lp);
		searchButton.setOnClickListener(this);
	}

	@Override
	protected void initBody(ActivityBase activity) {
		bottomContainer.setBackgroundColor(Color.WHITE);
	}

	@Override
	public void onClick(View v) {
		if (v == searchButton)
			openSearchConfig();
		else if (v == titleView || v == topPanel)
			togglePanel();
	}

	void openSearchConfig() {
		activity.openActivity(FindFateSearchConfigActivity.class);
	}

	/** Replaces the shown list by the recommended (0) or nearby (1) one. */
	void showList(int index) {
		// Any index other than 0 yields the nearby list; index 2 reaches setList only from the
		// search-config event.
		setList(index, index == 0 ? new FateSearchAllList(activity) : new FateNearbySearchList(activity));
	}

	void setList(int index, FateListBase list) {
		// The replaced list's events are unregistered before it leaves the view tree, so it no
		// longer receives them once another list is shown.
		if (currentList != null) {
			currentList.unregisterEvents();
			bottomContainer.removeView(currentList);
		}
		listIndex = index;
		currentList = list;
		// Height 0 with weight 1 lets the list take the space left in bottomContainer.
		bottomContainer.addView(list, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
		titleView.setText((index == 2 ? "搜索结果" : LIST_NAMES[index]) + " ▾");
	}

	/** Slides the list drop-down in or out under the header. */
	void togglePanel() {
		// The panel is built on first use and reused on later toggles.
		if (topPanel == null) {
			topPanel = new SlidingTopPanel(activity, this);
			// Taps beside the bar close it again.
			topPanel.setOnClickListener(this);
		}
		// No parent means the panel is not showing: it marks the current list, is attached as a
		// cover and slides out. Otherwise it slides back in.
		if (topPanel.getParent() == null) {
			topPanel.content.markList(listIndex);
			activity.addCover(topPanel);
			topPanel.slideOut();
		} else {
			topPanel.slideIn();
		}
	}

	@Subscribe
	public void onEventMainThread(FindFateSearchConfigActivity.SearchConfig config) {
		// Each search config received replaces whatever list is shown with a new condition-search
		// list.
		setList(2, new FateCustomSearchList(activity, config.condition));
	}

	@Subscribe
	public void onEventMainThread(DailyRecommendListResultEvent event) {
		// Failed, null or empty results open nothing. Otherwise the items go into a static field
		// on DailyRecommendActivity before it is opened.
		if (event.isSuccess() && event.items != null && event.items.length > 0) {
			DailyRecommendActivity.recommendUsers = event.items;
			activity.openActivity(DailyRecommendActivity.class);
		}
	}

	@Override
	public void onPageSelected() {
		super.onPageSelected();
		// currentList is null only before the first show, because setList always stores a list. So
		// the default list and the daily request happen once per view.
		if (currentList == null) {
			showList(0);
			DailyRecommendMgr.DailyRecommendList();
		}
		// showGuide marks this flag, so once the guide has run, later selections skip it.
		if (!AppPrefs.getInstance().isFeatureGuideShown("FindFatePanel"))
			postDelayed(new Runnable() {
				@Override
				public void run() {
					showGuide();
				}
			}, 100);
	}

	/** Points at the title once; the VIP offer that waits for this guide follows when it closes. */
	void showGuide() {
		PageGuiderDialog guide = new PageGuiderDialog(activity, 1);
		FrameLayout.LayoutParams area = new FrameLayout.LayoutParams(DisplayUtil.dpToPx(160), DisplayUtil.dpToPx(41));
		// Centres a 160dp box, the title's width from initHeader, minus the dialog padding. For
		// example, with a 1080px screen, a 480px box and padding 30, the left margin is
		// (1080-480)/2-30 = 270.
		area.leftMargin = (guide.screenSize.x - area.width) / 2 - guide.padding;
		area.topMargin = guide.padding;
		guide.addHighlightArea(0, area);
		TextView tip = TextStyles.createStyledTextView(activity, 2, "点这里切换推荐会员和附近的人", Gravity.CENTER);
		FrameLayout.LayoutParams tipLp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
		// The tip sits 10dp below the highlighted box and its padding.
		tipLp.topMargin = area.height + area.topMargin + guide.padding + DisplayUtil.dpToPx(10);
		guide.addViewToPage(0, tip, tipLp);
		guide.setDismissListener(new PageGuiderDialog.OnDismissListener() {
			@Override
			public void onDismiss() {
				((MainActivity) activity).showVipDialog();
			}
		});
		// The flag is set before the guide is pushed.
		AppPrefs.getInstance().markFeatureGuideShown("FindFatePanel");
		activity.pushPage(guide);
	}

	@Override
	public void setLoaded() {
		super.setLoaded();
		activity.setStatusBarColor(Color.parseColor("#10caa5"));
	}

	@Override
	public void onHeaderClick() {
		// Tapping the header scrolls the shown list back to its top.
		if (currentList != null)
			currentList.scrollToTop();
	}

	@Override
	public void onUnregister() {
		EventBus.getDefault().unregister(this);
		if (currentList != null)
			currentList.unregisterEvents();
	}
}
