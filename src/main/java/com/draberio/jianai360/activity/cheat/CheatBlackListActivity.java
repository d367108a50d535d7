/*
 * Shows the current user's blacklist as a paged list and lets a listed user be removed. Pages are
 * requested through CheatManager from the adapter's onLoad, and results come back as EventBus
 * events to the two handlers below. Removal stores the chosen user in selectedUser and shows a
 * loading dialog. The removal-result handler hides that dialog and, on success, names that user in
 * a confirmation dialog.
 */
package com.draberio.jianai360.activity.cheat;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.LinearLayout;

import com.draberio.jianai360.Entity.ServerUserInfo;
import com.draberio.jianai360.Event.CheatBlackListResultEvent;
import com.draberio.jianai360.Event.CheatRemoveBlackUserResultEvent;
import com.draberio.jianai360.Module.CheatManager;
import com.draberio.jianai360.activity.ActivityBase;
import com.draberio.jianai360.activity.ActivityCommon;
import com.draberio.jianai360.activity.FaYaoYue.HunYueDetailActivity;

import unnamed.CheatBlackListItemView;
import unnamed.CheatBlackListRemoveCallback;
import unnamed.ConfirmDialog;
import unnamed.DisplayUtil;
import org.greenrobot.eventbus.EventBus;
import unnamed.LayoutHelper;
import unnamed.PagedListView;
import org.greenrobot.eventbus.Subscribe;

public class CheatBlackListActivity extends ActivityCommon {

	/**
	 * Set by removeFromBlackList and read when the removal result arrives. Only the most recently
	 * chosen user is kept.
	 */
	public ServerUserInfo selectedUser;
	
	public void removeFromBlackList(ServerUserInfo item)
	{
		selectedUser = item;
		// The removal-result handler hides this loading dialog on both success and failure.
		showLoading();
		CheatManager.CheatRemoveBlackUser(item.uid);
	}
	
	/**
	 * Receives the pages requested by the adapter's onLoad. On failure the adapter is still told
	 * loading has finished, and the server message is shown.
	 */
	@Subscribe
	public void onEventMainThread(CheatBlackListResultEvent event) {
		if (event.isSuccess()) {
			adapter.onResult(event);
		} else {
			adapter.finishLoading();
			this.showTip(event.GetMsg());
		}
	}
	
	@Subscribe
	public void onEventMainThread(CheatRemoveBlackUserResultEvent event) {
		hideLoadingDialog();
		if (event.isSuccess()) {
			// The message is built from a prefix, the nickname saved in selectedUser, and a
			// suffix. The single button's callback is given this activity.
			ConfirmDialog dialog = new ConfirmDialog(this);
			dialog.setMessage(HunYueDetailActivity.createInfoRow(this, "您已成功将", selectedUser.nickName, "移出黑名单"));
			dialog.setButtons(new String[] {"我知道了"}, new CheatBlackListRemoveCallback(this));
			pushPage(dialog);
		} else {
			this.showTip(event.GetMsg()); 
		}
	};
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Registering here and unregistering in onDestroy limits result delivery to the activity's
		// lifetime.
		EventBus.getDefault().register(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}

	/**
	 * Created in onSetupContent. The blacklist handler dereferences it, so it relies on content
	 * having been set up first.
	 */
	public BlackListAdapter adapter;

	@Override
	protected void onSetupContent() {
		this.restoreContentView();
		adapter = new BlackListAdapter(this);
		contentLayout.addView(adapter, new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	@Override
	protected void onSetupTitleBar() {
		LayoutHelper.showMessage(this, titleBar, "黑名单");
	}
	
	public class BlackListAdapter extends PagedListView<ServerUserInfo, CheatBlackListItemView> {

		@Override
		public CheatBlackListItemView bindItemView(View reusableItemView,
				ServerUserInfo data) {
			CheatBlackListItemView blackListItemView;
			// A recycled view is reused only when it is already a CheatBlackListItemView.
			// Otherwise a new one is made with the outer activity as context, and either way it is
			// rebound to the row's data.
			if(reusableItemView != null && reusableItemView instanceof CheatBlackListItemView)
				blackListItemView = (CheatBlackListItemView)reusableItemView;
			else
				blackListItemView = new CheatBlackListItemView(CheatBlackListActivity.this);
			blackListItemView.bind(data);
			return blackListItemView;
		}

		@Override
		public boolean hasCustomItemView() {
			return true;
		}

		@Override
		public void onLoad(int page, int pageSize) {
			// This only starts the fetch. Rows arrive later through the CheatBlackListResultEvent
			// handler, which passes the event to onResult.
			CheatManager.CheatBlackList(page, pageSize);
		}

		@Override
		public boolean isItemClickEnabled() {
			return false;
		}

		public BlackListAdapter(ActivityBase activity) {
			super(activity);
			// Rows get a grey divider 0.5dp high on a white background, and an empty hint is set
			// for when no data comes back.
			listView.setDivider( new ColorDrawable(Color.parseColor("#cccccc")));
			listView.setDividerHeight(DisplayUtil.dpToPx(0.5f));
			listView.setBackgroundColor(Color.WHITE);
			this.setEmptyHint("暂无数据");
		}

	}
}
