/*
 * Lists red-packet notifications for the male side in a paged list. Its pages are requested from
 * HongbaoManager and delivered back as EventBus events to this activity, which hands them to the
 * adapter. Opening or ignoring a row records it in selectedItem and sends an ignore request. When
 * the ignore result event arrives, that row is removed from the adapter's items and the empty
 * state is recomputed. Only one ignore can be tracked at a time, because a second call before the
 * result overwrites selectedItem.
 */
package com.draberio.jianai360.activity.hongbao;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.draberio.jianai360.Entity.HongBaoItem;
import com.draberio.jianai360.Event.HongBaoIgnoreAskResultEvent;
import com.draberio.jianai360.Event.HongBaoNotificationsManListResultEvent;
import com.draberio.jianai360.Module.HongbaoManager;
import com.draberio.jianai360.activity.ActivityBase;
import com.draberio.jianai360.activity.ActivityCommon;

import unnamed.DisplayUtil;
import unnamed.HongBaoNotificationsManView;
import unnamed.LayoutHelper;
import unnamed.PagedListView;
import unnamed.TextStyles;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class HongBaoNotificationsManActivity extends ActivityCommon {
    ManListAdapter adapter;
    /**
     * Row awaiting an ignore result; while it is null, incoming ignore results are dropped.
     */
    HongBaoItem selectedItem = null;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This is paired with the EventBus unregister call in onDestroy, and the @Subscribe handlers below depend on it.
        // Keep both calls or neither.
        EventBus.getDefault().register(this);
        restoreContentView();
        adapter = new ManListAdapter(this);
        LinearLayout.LayoutParams clp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        contentLayout.addView(adapter, clp);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    /**
     * The header is a fixed text banner. Item clicks are disabled, so rows leave the list only
     * through the ignore result handler below.
     */
    class ManListAdapter extends PagedListView<HongBaoItem, HongBaoNotificationsManView> {
        public ManListAdapter(ActivityBase activty) {
            super(activty);
            listView.setDivider(new ColorDrawable(Color.parseColor("#f0f0f0")));
            listView.setDividerHeight(DisplayUtil.dpToPx(12.0F));
            TextView tv = TextStyles.createStyledTextView(HongBaoNotificationsManActivity.this, 30, "查看哪些迷人女士正在向您推荐自己", 17);
            tv.setMinHeight(DisplayUtil.dpToPx(32.0F));
            tv.setBackgroundColor(Color.parseColor("#aab8dd"));
            addHeader(tv);
            setEmptyHint("暂无数据");
        }


        @Override
        public void onLoad(int userId, int pageSize) {
            HongbaoManager.HongBaoNotificationsManList(userId, pageSize);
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
        public HongBaoNotificationsManView bindItemView(View view, HongBaoItem data) {
            HongBaoNotificationsManView view1;
            // A recycled view of the right class is rebound; anything else, including null, gets a
            // fresh view.
            if (view != null && view instanceof HongBaoNotificationsManView) {
                view1 = (HongBaoNotificationsManView) view;
            } else {
                view1 = new HongBaoNotificationsManView(HongBaoNotificationsManActivity.this);
            }
            view1.bindItem(data);
            return view1;
        }
    }

    public void openDetail(HongBaoItem selectedItem){
        this.selectedItem = selectedItem;
        // The ignore request is sent even when opening the detail page, so a viewed notification
        // leaves this list once the result event reports success.
        HongbaoManager.HongBaoIgnoreAsk(selectedItem.id);
        AskHongBaoDetailActivity.start(HongBaoNotificationsManActivity.this, selectedItem.id);
    }

    public void ignoreItem(HongBaoItem item){
        this.selectedItem = item;
        HongbaoManager.HongBaoIgnoreAsk(selectedItem.id);
    }

    @Override
	protected void onSetupTitleBar() {
		LayoutHelper.showMessage(this, titleBar, "红包通知");
	}

    @Subscribe
    public void onEventMainThread(HongBaoNotificationsManListResultEvent event){
        // The loading dialog is hidden on both outcomes. On failure, finishLoading is called
        // instead of onResult, so the adapter leaves its loading state without new rows.
        hideLoadingDialog();
        if (event.isSuccess()){
            adapter.onResult(event);
        } else {
            adapter.finishLoading();
            showTip(event.GetMsg());
        }
    }

    @Subscribe
    public void onEventMainThread(HongBaoIgnoreAskResultEvent event){
        if (selectedItem != null){
            if (event.isSuccess()){
                adapter.items.remove(selectedItem);
                adapter.refreshEmptyState();
            } else {
                showTip(event.GetMsg());
            }
            // Cleared after both success and failure, so a failed ignore can be retried by acting
            // on the row again.
            selectedItem= null;
        }
    }
}
