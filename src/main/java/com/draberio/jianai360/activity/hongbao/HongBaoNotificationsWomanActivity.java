/*
 * Lists red-packet notifications for the female side, paging through HongbaoManager and receiving
 * each page as an EventBus event that is passed to the adapter. A header banner shows a pending
 * count once a page reports one. Tapping a row sends an ignore request, opens the matching detail
 * page and removes the row locally at once. The later ignore result either repeats the removal or
 * shows the error, and then clears selectedItem.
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
import com.draberio.jianai360.Event.HongBaoNotificationsWomanListResultEvent;
import com.draberio.jianai360.Module.HongbaoManager;
import com.draberio.jianai360.activity.ActivityBase;
import com.draberio.jianai360.activity.ActivityCommon;

import unnamed.DisplayUtil;
import unnamed.HongBaoNotificationsWomanView;
import unnamed.LayoutHelper;
import unnamed.PagedListView;
import unnamed.TextStyles;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class HongBaoNotificationsWomanActivity extends ActivityCommon {
    WomanListAdapter adapter;
    HongBaoItem selectedItem = null;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        restoreContentView();
        adapter = new WomanListAdapter(this);
        LinearLayout.LayoutParams clp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        contentLayout.addView(adapter, clp);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    class WomanListAdapter extends PagedListView<HongBaoItem, HongBaoNotificationsWomanView> {
        /**
         * Kept as a field so the list result handler can rewrite the banner text.
         */
        TextView headerText;
        public WomanListAdapter(ActivityBase activty) {
            super(activty);
            listView.setDivider(new ColorDrawable(Color.parseColor("#f0f0f0")));
            listView.setDividerHeight(DisplayUtil.dpToPx(12.0F));
            headerText = TextStyles.createStyledTextView(HongBaoNotificationsWomanActivity.this, 30, "您有0金币(0元)红包待领取,加油吧", 17);
            headerText.setMinHeight(DisplayUtil.dpToPx(32.0F));
            headerText.setBackgroundColor(Color.parseColor("#aab8dd"));
            addHeader(headerText);
            setEmptyHint("暂无数据");
        }

        @Override
        public void onLoad(int userId, int pageSize) {
            HongbaoManager.HongBaoNotificationsWomanList(userId, pageSize);
        }

        @Override
        public boolean hasCustomItemView() {
            return true;
        }

        @Override
        public HongBaoNotificationsWomanView bindItemView(View view, HongBaoItem data) {
            HongBaoNotificationsWomanView view1;
            if (view != null && view instanceof HongBaoNotificationsWomanView) {
                view1 = (HongBaoNotificationsWomanView) view;
            } else {
                view1 = new HongBaoNotificationsWomanView(HongBaoNotificationsWomanActivity.this);
            }
            view1.bindItem(data);
            return view1;
        }

        @Override
        public boolean isItemClickEnabled() {
            return true;
        }

        @Override
        public void onItemClick(HongBaoItem item) {
            // openDetail sets selectedItem before the row is dropped here, so the ignore handler
            // still knows which row the pending result is for, even though the row has already
            // left the list.
            openDetail(item);
            items.remove(item);
            refreshEmptyState();
        }
    }

    public void openDetail(HongBaoItem selectedItem){
        this.selectedItem = selectedItem;
        HongbaoManager.HongBaoIgnoreAsk(selectedItem.id);
        // Only types 1 and 3 open a detail page; any other type just gets the ignore request and
        // the local removal.
        if (selectedItem.type == 1)
            SecretHongBaoDetailActivity.start(HongBaoNotificationsWomanActivity.this, selectedItem.id);
        else if (selectedItem.type == 3)
            HongBaoRainDetailActivity.start(HongBaoNotificationsWomanActivity.this, selectedItem.id);
    }


    @Override
	protected void onSetupTitleBar() {
		LayoutHelper.showMessage(this, titleBar, "红包通知");
	}

    @Subscribe
    public void onEventMainThread(HongBaoNotificationsWomanListResultEvent event) {
        if (event.isSuccess()) {
            // The banner keeps its initial zero text unless the count is positive; for num 3 it
            // becomes "您有3个红包待领取,加油吧".
            if (event.num > 0){
                adapter.headerText.setText(String.format("您有%d个红包待领取,加油吧",  event.num));
            }
            adapter.onResult(event);
        } else {
            // A failed page still calls finishLoading so the adapter stops waiting, and the
            // message is shown as a tip.
            adapter.finishLoading();
            showTip(event.GetMsg());
        }
    }

    @Subscribe
    public void onEventMainThread(HongBaoIgnoreAskResultEvent event){
            // A result that arrives with no tracked row is ignored. On failure, the row tapped in
            // onItemClick stays removed from the list while the tip shows.
            if (selectedItem != null){
                if (event.isSuccess()){
                    adapter.items.remove(selectedItem);
                    adapter.refreshEmptyState();
                } else {
                    showTip(event.GetMsg());
                }
                selectedItem = null;
        }
    }

}
