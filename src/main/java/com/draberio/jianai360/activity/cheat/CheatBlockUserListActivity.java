/*
 * Lists banned users as a paged list, with a fixed notice about banned behaviour shown above the
 * rows. The adapter's onLoad asks CheatManager for a page. The result arrives as a
 * CheatBlockUserListResultEvent, which goes to the adapter on success or shows the server message
 * on failure. The activity registers for events in onCreate and unregisters in onDestroy.
 */
package com.draberio.jianai360.activity.cheat;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.draberio.jianai360.Entity.CheatUserItem;
import com.draberio.jianai360.Event.CheatBlockUserListResultEvent;
import com.draberio.jianai360.Module.CheatManager;
import com.draberio.jianai360.activity.ActivityBase;
import com.draberio.jianai360.activity.ActivityCommon;

import unnamed.CheatUserBanItemView;
import unnamed.DisplayUtil;
import org.greenrobot.eventbus.EventBus;
import unnamed.LayoutHelper;
import unnamed.PagedListView;
import org.greenrobot.eventbus.Subscribe;
import unnamed.TextStyles;

public class CheatBlockUserListActivity extends ActivityCommon {

	@Subscribe
	public void onEventMainThread(CheatBlockUserListResultEvent event) {
		if (event.isSuccess()) {
			adapter.onResult(event);
		} else {
			adapter.finishLoading();
			this.showTip(event.GetMsg());
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Paired with unregister in onDestroy, so results are delivered only while the activity
		// exists.
		EventBus.getDefault().register(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}

	/**
	 * Created in onSetupContent. The result handler dereferences it, so it relies on content
	 * having been set up first.
	 */
	BlockUserListAdapter adapter;

	@Override
	protected void onSetupContent() {
		this.restoreContentView();
		adapter = new BlockUserListAdapter(this);
		contentLayout.addView(adapter, new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	@Override
	protected void onSetupTitleBar() {
		LayoutHelper.showMessage(this, titleBar, "查封用户");
	}
	
	public class BlockUserListAdapter extends PagedListView<CheatUserItem, CheatUserBanItemView> {

		@Override
		public CheatUserBanItemView bindItemView(View reusableItemView,
				CheatUserItem data) {
			CheatUserBanItemView itemView;
			// A recycled view is reused only if it is a CheatUserBanItemView. Otherwise a new one
			// is created, and either way it is rebound to this row's data.
			if(reusableItemView != null && reusableItemView instanceof CheatUserBanItemView)
				itemView = (CheatUserBanItemView)reusableItemView;
			else
				itemView = new CheatUserBanItemView(CheatBlockUserListActivity.this);
			itemView.bind(data);
			return itemView;
		}

		@Override
		public boolean hasCustomItemView() {
			return true;
		}

		@Override
		public void onLoad(int page, int pageSize) {
			// This only starts the request. Rows arrive through the event handler above.
			CheatManager.CheatBlockUserList(page, pageSize);
		}

		@Override
		public boolean isItemClickEnabled() {
			return false;
		}

		public BlockUserListAdapter(ActivityBase activity) {
			super(activity);
			listView.setDivider( new ColorDrawable(Color.parseColor("#cccccc")));
			listView.setDividerHeight(DisplayUtil.dpToPx(0.5f));
			listView.setBackgroundColor(Color.WHITE);
			// The notice is added through addHeader, separately from the loaded rows. It has 12dp
			// side padding, 10dp vertical padding and a blue-grey background.
			TextView hintTextView = TextStyles.createTextView(CheatBlockUserListActivity.this, 46, "文明诚信的晨星交友平台，需要你我共同打造！发布色情交易，头像虚假或冒用，酒托，婚托，饭托，骚扰广告，诈骗钱财，虚假中奖信息等，一经查实，账号将被永久查封");
			hintTextView.setPadding(DisplayUtil.dpToPx(12), DisplayUtil.dpToPx(10), DisplayUtil.dpToPx(12), DisplayUtil.dpToPx(10));
			hintTextView.setBackgroundColor(Color.parseColor("#a9b7de"));
			this.addHeader(hintTextView);
			// Sets the hint shown when the list has no rows.
			this.setEmptyHint("暂无数据");
		}

	}
}
