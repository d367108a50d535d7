/*
 * Lists the dates of another user, whose id comes from the "id" extra, in the paged list
 * HisListAdapter. The adapter's onLoad only asks YueHuiManager for a page. The rows arrive later
 * as a YueHuiHisListResultEvent on EventBus. The activity keeps only events whose tag value equals
 * targetUserId and hands them to the adapter. Tapping a row opens one of two detail pages, chosen
 * by yueType.
 */
package com.draberio.jianai360.activity.Main;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.draberio.jianai360.Entity.YueHuiItem;
import com.draberio.jianai360.Event.YueHuiHisListResultEvent;
import com.draberio.jianai360.Module.YueHuiManager;
import com.draberio.jianai360.activity.ActivityBase;
import com.draberio.jianai360.activity.ActivityCommon;
import com.draberio.jianai360.activity.FaYaoYue.HunYueDetailActivity;
import com.draberio.jianai360.activity.FaYaoYue.YaoYueDetailActivity;

import org.greenrobot.eventbus.EventBus;
import unnamed.LayoutHelper;
import unnamed.PagedListView;
import org.greenrobot.eventbus.Subscribe;
import unnamed.YueHuiItemView;

public class YueHuiOfHisListActivity extends ActivityCommon {
	int targetUserId;
	HisListAdapter adapter;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Registers before super.onCreate, so the subscriber is live before the content is built
		// and any page load starts.
		EventBus.getDefault().register(this);
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void onSetupContent() {
		Intent intent = getIntent();
		Bundle extras = intent.getExtras();
		// Without extras, targetUserId stays 0, and every request and event filter uses 0.
		if (extras != null)
			targetUserId = extras.getInt("id");
		restoreContentView();
		
		adapter = new HisListAdapter();
		contentLayout.addView(adapter, new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT));
	}
	
	@Subscribe
	public void onEventMainThread(YueHuiHisListResultEvent ev) {
		// Results tagged with another user id are dropped, so only answers to this page's own
		// requests reach the list.
		if (ev.GetTagIntValue() == targetUserId) {
			if (ev.isSuccess()) {
				adapter.onResult(ev);
			} else {
				// On failure the loading state is ended first, so the list does not stay stuck,
				// and then the server message is shown.
				adapter.finishLoading();
				showTip(ev.GetMsg());
			}
		}
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}

	@Override
	protected void onSetupTitleBar() {
		LayoutHelper.showMessage(this, titleBar, "TA的约会");
	}
	
	public class HisListAdapter extends PagedListView {
		public HisListAdapter() {
			super(YueHuiOfHisListActivity.this);
			listView.setDividerHeight(0);
			listView.setBackgroundColor(Color.WHITE);
			setClearWhenRefresh(true);
			addDividerHeader();
		}

		@Override
		public View newItemView(Object item) {
			return createItemView((YueHuiItem)item);
		}

		@Override
		public boolean isItemClickEnabled() {
			return true;
		}

		@Override
		public void onItemClick(Object item) {
			openDetail((YueHuiItem)item);
		}

		public void openDetail(YueHuiItem yue) {
			// yueType 1 opens YaoYueDetailActivity, and any other value opens
			// HunYueDetailActivity.
			if (yue.yueType == 1)
				YaoYueDetailActivity.start(this.getContext(), yue.id);
			else
				HunYueDetailActivity.start(this.getContext(), yue.id);
		}

		@Override
		public boolean hasCustomItemView() {
			return false;
		}

		public YueHuiItemView createItemView(YueHuiItem yue) {
			return new YueHuiItemView((ActivityBase)getContext(), yue);
		}

		@Override
		public void onLoad(int page, int count) {
			// Only sends the request. The page data comes back through onEventMainThread, which
			// calls onResult.
			YueHuiManager.loadYueHuiHistory(targetUserId, page, count);
		}
	}
}
