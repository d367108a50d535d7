/*
 * Shows a paged, non-clickable list of flagged users below an explanatory header.
 * UserWarningAdapter requests pages through CheatManager.CheatWarnUserList. The activity is
 * registered on EventBus from onCreate to onDestroy and receives CheatWarnUserListResultEvent. It
 * passes a success to the adapter, or ends the load and shows the message. The adapter field is
 * set in onSetupContent and read by that handler.
 */
package com.draberio.jianai360.activity.cheat;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout.LayoutParams;
import android.widget.ListView;
import android.widget.TextView;

import com.draberio.jianai360.Entity.CheatUserItem;
import com.draberio.jianai360.Event.CheatWarnUserListResultEvent;
import com.draberio.jianai360.Module.CheatManager;
import com.draberio.jianai360.activity.ActivityBase;
import com.draberio.jianai360.activity.ActivityCommon;

import unnamed.CheatUserCountItemView;
import unnamed.DisplayUtil;
import unnamed.LayoutHelper;
import unnamed.PagedListView;
import unnamed.TextStyles;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 预警用户
 */
public class CheatWarningUserListActivity extends ActivityCommon {

	UserWarningAdapter adapter;

	/**
	 * 防骗专区预警用户列表
	 */
	@Subscribe
	public void onEventMainThread(CheatWarnUserListResultEvent event) {
		// On failure, finishLoading runs before the tip so the pending page load does not stay
		// open.
		if (event.isSuccess()) {
			adapter.onResult(event);
		} else {
			adapter.finishLoading();
			showTip(event.GetMsg());
		}
	}

	protected void onCreate(Bundle saved) {
		super.onCreate(saved);

		// Paired with EventBus.getDefault().unregister(this) in onDestroy.
		EventBus.getDefault().register(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		EventBus.getDefault().unregister(this);
	}

	protected void onSetupTitleBar() {
		LayoutHelper.showMessage(this, titleBar, "预警用户");
	}

	@Override
	protected void onSetupContent() {
		restoreContentView();
		adapter = new UserWarningAdapter(this);
		contentLayout.addView(adapter, new LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT));
	}

	/**
	 * 预警用户适配器
	 */
	public class UserWarningAdapter extends PagedListView<CheatUserItem, CheatUserCountItemView> {

		/**
		 * Styles the inherited listView with 0.5dp dividers, adds a padded text header above the
		 * rows and sets the hint shown when no rows load.
		 */
		public UserWarningAdapter(ActivityBase context) {
			super(context);
			ListView lv = listView;
			lv.setDivider(new ColorDrawable(Color.parseColor("#cccccc")));
			lv.setDividerHeight(DisplayUtil.dpToPx(0.5f));
			lv.setBackgroundColor(Color.WHITE);

			TextView tv = TextStyles
					.createTextView(
							CheatWarningUserListActivity.this,
							46,
							"预警用户是指在30天内，被超过5位会员列入黑名单的用户，请与以下预警用户谨慎交往！");
			tv.setPadding(DisplayUtil.dpToPx(12), DisplayUtil.dpToPx(10), DisplayUtil.dpToPx(12),
					DisplayUtil.dpToPx(10));
			tv.setBackgroundColor(Color.parseColor("#a9b7de"));
			addHeader(tv);
			setEmptyHint("暂无数据");
		}

		@Override
		public boolean hasCustomItemView() {
			return true;
		}

		@Override
		public boolean isItemClickEnabled() {
			// Rows do not react to taps, so no onItemClick is overridden here.
			return false;
		}

		/**
		 * The generic parameters make the item a CheatUserItem already, with no cast. The view is
		 * reused only when convertView is a CheatUserCountItemView; otherwise a new one is made,
		 * and it is then bound.
		 */
		@Override
		public CheatUserCountItemView bindItemView(View convertView, CheatUserItem object) {
			CheatUserCountItemView itemView;
			if (convertView == null || !(convertView instanceof CheatUserCountItemView)) {
				itemView = new CheatUserCountItemView(CheatWarningUserListActivity.this);
			} else {
				itemView = (CheatUserCountItemView) convertView;
			}
			itemView.bind(object);
			return itemView;
		}

		@Override
		public void onLoad(int page_index, int page_count) {
			CheatManager.CheatWarnUserList(page_index, page_count);
		}
	}

}
