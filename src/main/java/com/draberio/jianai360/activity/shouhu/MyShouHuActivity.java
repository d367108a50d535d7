/*
 * Shows the signed-in user's guard records as a paged list, or a verification notice when the user
 * may not view them. Each onResume runs loadContent, which either shows the notice or builds or
 * refreshes the adapter and then requests the first page through ShouHuManager. The list's own
 * onLoad requests later pages. Results come back as ShouHuOfMineListResultEvent on the EventBus
 * and are handed to the adapter, so the activity stays registered from onCreate until onDestroy.
 */
package com.draberio.jianai360.activity.shouhu;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;

import com.draberio.jianai360.Entity.ShouHuItem;
import com.draberio.jianai360.Event.ShouHuOfMineListResultEvent;
import com.draberio.jianai360.Module.IdentifyManager;
import com.draberio.jianai360.Module.ShouHuManager;
import com.draberio.jianai360.Module.UserMgr;
import com.draberio.jianai360.activity.ActivityCommon;
import com.draberio.jianai360.activity.hongbao.AskHongBaoAgreementActivity;

import unnamed.PagedListView;
import unnamed.ShouHuView;
import unnamed.LayoutHelper;
import unnamed.DisplayUtil;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MyShouHuActivity extends ActivityCommon {
	
	ShouHuListAdapter adapter;
	LinearLayout tipView = null;
	
    /**
     * Paged list whose pages are requested through ShouHuManager.ShouHuOfMineList and filled in
     * later by the activity's event handler, not by a return value.
     */
    public class ShouHuListAdapter extends PagedListView<ShouHuItem, ShouHuView>
	{
		
    	public ShouHuListAdapter()
		{
    		super(MyShouHuActivity.this);
			setClearWhenRefresh(true);
			listView.setDivider(new ColorDrawable(Color.parseColor("#f0f0f0")));
			listView.setDividerHeight(DisplayUtil.dpToPx(12));
			listView.setBackgroundColor(Color.parseColor("#f0f0f0"));
			setEmptyHint("暂无数据");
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
		public void onLoad(int offset, int limit) {
			ShouHuManager.ShouHuOfMineList(offset, limit);
		}

		@Override
		public ShouHuView bindItemView(View view, ShouHuItem item) {
			
			ShouHuView item_view;
			// Reuses the recycled view only when it is a ShouHuView; a null view or any other type
			// gets a fresh one.
			if(view == null || (view instanceof ShouHuView) == false)
			{
				item_view = new ShouHuView(MyShouHuActivity.this);
			}
			else
			{
				item_view = (ShouHuView) view;
			}
			
			item_view.bindItem(item);
			
			return item_view;
		}
		
	}
	
    @Override
	protected void onCreate(Bundle savedInstanceState) 
    {
		super.onCreate(savedInstanceState);
		EventBus.getDefault().register(this);
	}

    @Override
	protected void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}

    @Subscribe
    public void onEventMainThread(ShouHuOfMineListResultEvent event)
    {
    	// A failed request still ends the list's loading state, so the list does not keep waiting
    	// for a page that will not come.
    	if(event.isSuccess())
    	{
    		adapter.onResult(event);
    	}
    	else
    	{
    		adapter.finishLoading();
    		
    		showTip(event.GetMsg());
    	}
    }

    @Override
    protected void onResume() {
    	super.onResume();
    	loadContent();
    }

	void loadContent()
	{
		//性别为1 或者 手机和视频都已认证才可以看
		if(UserMgr.currentUser.sex != 1 && (IdentifyManager.videoInfo.video_state != 2
				|| IdentifyManager.telInfo.tel_state !=2))
		{
			showIdentifyTip();
		}
		else
		{
			// The adapter is created and attached only once; later resumes call refresh(true, 0)
			// on the existing one instead of adding a second list.
			if(adapter == null) {
				adapter = new ShouHuListAdapter();
				contentLayout.removeAllViews();

				restoreContentView();
				contentLayout.addView(adapter, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
			}else
			{
				adapter.refresh(true, 0);
			}

			// Asks for the first page on every pass through this branch, whether the adapter was
			// just created or refreshed.
			ShouHuManager.ShouHuOfMineList(0, 0);
		}
	}

	@Override
	protected void onSetupTitleBar() 
	{
		LayoutHelper.showMessage(this, titleBar, "我的守护");
    }

	void showIdentifyTip()
    {
    	// Clears contentLayout first so the notice is its only content.
    	contentLayout.removeAllViews();
    	
    	contentLayout.setBackgroundColor(Color.parseColor("#f0f0f0"));
    	
    	tipView = AskHongBaoAgreementActivity.createVerificationStatus(this, 
				"只有通过手机认证跟视频认证的用户才能被守护哦,被守护后,会根据守护类型每天返还点券至您的账户中,点券可随时提现");

    	contentLayout.addView(tipView, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }
}
