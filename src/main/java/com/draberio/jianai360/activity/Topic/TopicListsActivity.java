/*
 * Shows topics in six tabs, each backed by a paged list adapter that requests its own list from
 * TopicMgr. Each list's results come back as their own EventBus event type, and each handler feeds
 * the matching adapter field, or ends that adapter's loading and shows the error. The title bar
 * carries a "我的话题" label whose badge is refreshed from the unread counts on every resume.
 */
package com.draberio.jianai360.activity.Topic;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.draberio.jianai360.Entity.TopicInfoItem;
import com.draberio.jianai360.Event.TopicEmotionListResultEvent;
import com.draberio.jianai360.Event.TopicExperienceListResultEvent;
import com.draberio.jianai360.Event.TopicHotListResultEvent;
import com.draberio.jianai360.Event.TopicLatestListResultEvent;
import com.draberio.jianai360.Event.TopicNoticeListResultEvent;
import com.draberio.jianai360.Event.TopicSexualListResultEvent;
import com.draberio.jianai360.Module.TopicMgr;
import com.draberio.jianai360.Module.UserMgr;
import com.draberio.jianai360.activity.ActivityCommon;

import unnamed.TabPagerLayout;
import unnamed.PagedListView;
import unnamed.BadgeLabel;
import unnamed.TopicListPage;
import unnamed.TopicListPagerAdapter;
import unnamed.MyTopicsClickListener;
import unnamed.LayoutHelper;
import unnamed.DisplayUtil;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class TopicListsActivity extends ActivityCommon {
	TabPagerLayout tabBar;
	public LatestListAdapter latestList;
	public HotListAdapter hotList;
	public EmotionListAdapter emotionList;
	public ExperienceListAdapter experienceList;
	public SexualListAdapter sexualList;
	public NoticeListAdapter noticeList;

	public BadgeLabel myTopicsView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		restoreContentView();

		// Registration lasts until onDestroy, so list results that arrive while the screen exists
		// reach the handlers below.
		EventBus.getDefault().register(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		EventBus.getDefault().unregister(this);
	}

	/**
	 * Success hands the page to the adapter; failure ends its loading state so it can load again,
	 * then shows the message.
	 */
	@Subscribe
	public void onEventMainThread(TopicLatestListResultEvent event) {
		if (event.isSuccess()) {
			latestList.onResult(event);
		} else {
			latestList.finishLoading();
			showTip(event.GetMsg());
		}
	}

	@Subscribe
	public void onEventMainThread(TopicHotListResultEvent event) {
		if (event.isSuccess()) {
			hotList.onResult(event);
		} else {
			hotList.finishLoading();
			showTip(event.GetMsg());
		}
	}

	@Subscribe
	public void onEventMainThread(TopicEmotionListResultEvent event) {
		if (event.isSuccess()) {
			emotionList.onResult(event);
		} else {
			emotionList.finishLoading();
			showTip(event.GetMsg());
		}
	}

	@Subscribe
	public void onEventMainThread(TopicExperienceListResultEvent event) {
		if (event.isSuccess()) {
			experienceList.onResult(event);
		} else {
			experienceList.finishLoading();
			showTip(event.GetMsg());
		}
	}

	@Subscribe
	public void onEventMainThread(TopicSexualListResultEvent event) {
		if (event.isSuccess()) {
			sexualList.onResult(event);
		} else {
			sexualList.finishLoading();
			showTip(event.GetMsg());
		}
	}

	@Subscribe
	public void onEventMainThread(TopicNoticeListResultEvent event) {
		if (event.isSuccess()) {
			noticeList.onResult(event);
		} else {
			noticeList.finishLoading();
			showTip(event.GetMsg());
		}
	}

	@Override
	protected void onSetupContent() {
		// Tab titles are in display order; TopicListPagerAdapter receives this activity to supply
		// the pages.
		tabBar = new TabPagerLayout(this, new String[] { "最新", "热门", "情感",
				"经验", "两性", "公告" }, new TopicListPagerAdapter(this));
		contentLayout.addView(tabBar, new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT));
	}

	@Override
	protected void onSetupTitleBar() {
		// Badge label that opens the user's own topics; its count is set in onResume, not here.
		myTopicsView = new BadgeLabel(this, "我的话题", 2);
		RelativeLayout.LayoutParams myTopicsLP = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.MATCH_PARENT);
		myTopicsLP.rightMargin = DisplayUtil.dpToPx(12);
		myTopicsView.setLayoutParams(myTopicsLP);
		LayoutHelper.showMessageWithViews(this, titleBar, "话题",
				new View[] { myTopicsView });
		myTopicsView.setOnClickListener(new MyTopicsClickListener(this));
	}

	@Override
	protected void onResume() {
		super.onResume();

		// The badge is the sum of topic_comment_me and topic_my_attention, so 2 and 3 show 5; it
		// is left unchanged while unReadCount is null.
		if (null != UserMgr.unReadCount) {
			myTopicsView
					.setBadgeCount(UserMgr.unReadCount.topic_comment_me
							+ UserMgr.unReadCount.topic_my_attention);
		}
	}

	/**
	 * Shared setup for the six lists: no divider height, a white background, clearing on refresh
	 * and a 12dp grey spacer header. Subclasses only pick which TopicMgr request onLoad sends.
	 */
	public abstract class TopicListAdapter extends
			PagedListView<TopicInfoItem, TopicListPage> {
		public TopicListAdapter() {
			super(TopicListsActivity.this);

			this.listView.setDividerHeight(0);
			this.listView.setBackgroundColor(Color.WHITE);
			this.setClearWhenRefresh(true);

			View header = new View(TopicListsActivity.this);
			header.setBackgroundColor(Color.parseColor("#e4eae9"));
			header.setLayoutParams(new AbsListView.LayoutParams(
					AbsListView.LayoutParams.MATCH_PARENT, DisplayUtil.dpToPx(12)));
			// The minimum height backs up the layout params so the spacer keeps its 12dp.
			header.setMinimumHeight(DisplayUtil.dpToPx(12));
			addHeader(header);
		}

		@Override
		public boolean hasCustomItemView() {
			return true;
		}

		@Override
		public boolean isItemClickEnabled() {
			return false;
		}

		@Override
		public TopicListPage bindItemView(View convertView, TopicInfoItem obj) {
			TopicListPage view = null;

			// A recycled row is rebound only when it is a TopicListPage; otherwise a new one is
			// built.
			if (null != convertView && convertView instanceof TopicListPage) {
				view = (TopicListPage) convertView;
			} else {
				view = new TopicListPage(TopicListsActivity.this);
			}

			view.bind(obj);
			return view;
		}
	}

	public class LatestListAdapter extends TopicListAdapter {
		public LatestListAdapter() {
			super();
		}

		@Override
		public void onLoad(int start, int count) {
			// Start and count pass through unchanged, and the result returns as
			// TopicLatestListResultEvent; the other five adapters follow the same pattern with
			// their own request.
			TopicMgr.TopicLatestList(start, count);
		}
	}

	public class HotListAdapter extends TopicListAdapter {
		public HotListAdapter() {
			super();
		}

		@Override
		public void onLoad(int start, int count) {
			TopicMgr.TopicHotList(start, count);
		}
	}

	public class EmotionListAdapter extends TopicListAdapter {
		public EmotionListAdapter() {
			super();
		}

		@Override
		public void onLoad(int start, int count) {
			TopicMgr.TopicEmotionList(start, count);
		}
	}

	public class ExperienceListAdapter extends TopicListAdapter {
		public ExperienceListAdapter() {
			super();
		}

		@Override
		public void onLoad(int start, int count) {
			TopicMgr.TopicExperienceList(start, count);
		}
	}

	public class SexualListAdapter extends TopicListAdapter {
		public SexualListAdapter() {
			super();
		}

		@Override
		public void onLoad(int start, int count) {
			TopicMgr.TopicSexualList(start, count);
		}
	}

	public class NoticeListAdapter extends TopicListAdapter {
		public NoticeListAdapter() {
			super();
		}

		@Override
		public void onLoad(int start, int count) {
			TopicMgr.TopicNoticeList(start, count);
		}
	}
}
