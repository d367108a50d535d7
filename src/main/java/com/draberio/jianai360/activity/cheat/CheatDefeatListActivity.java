/*
 * Shows a paged list of anti-fraud articles and opens a detail screen for a tapped item.
 * ArticleAdapter requests each page from CheatManager in onLoad. The answer comes back as a
 * CheatArticleListResultEvent, which the activity receives while it is registered on EventBus
 * between onCreate and onDestroy. The activity then either hands the result to the adapter or
 * shows a tip. The adapter field is assigned in onSetupContent and read by the event handler, so
 * setup has to run before any result arrives.
 */
package com.draberio.jianai360.activity.cheat;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.ListView;

import com.draberio.jianai360.Entity.CheatArticleItem;
import com.draberio.jianai360.Event.CheatArticleListResultEvent;
import com.draberio.jianai360.Module.CheatManager;
import com.draberio.jianai360.activity.ActivityBase;
import com.draberio.jianai360.activity.ActivityCommon;

import unnamed.CheatArticleItemView;
import unnamed.CheatDefeatAddClickListener;
import unnamed.DisplayUtil;
import unnamed.PagedListView;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 防骗专区
 */
public class CheatDefeatListActivity extends ActivityCommon {

    /**
     * Assigned in onSetupContent and null until then.
     */
    ArticleAdapter adapter;

    /**
     * 防骗专区列表返回事件
     */
    @Subscribe
    public void onEventMainThread(CheatArticleListResultEvent event) {
        // On success the adapter takes the page from the event. On failure, finishLoading ends the
        // pending load so the list does not stay in a loading state, and the server message is
        // shown.
        if (event.isSuccess()) {
            adapter.onResult(event);
        } else {
            adapter.finishLoading();
            showTip(event.GetMsg());
        }
    }

    @Override
    protected void onCreate(Bundle saved) {
        super.onCreate(saved);
        // Paired with EventBus.getDefault().unregister(this) in onDestroy; keep the two calls together.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onSetupTitleBar() {
        // Clicks on the extra title button go to CheatDefeatAddClickListener, which is built with
        // this activity.
        View btnButton = addTitleButton("防骗专区", "发布新防骗", 104);
        btnButton.setOnClickListener(new CheatDefeatAddClickListener(this));
    }

    @Override
    protected void onSetupContent() {
        restoreContentView();
        adapter = new ArticleAdapter(this);
        contentLayout.addView(adapter, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT));
    }

    /**
     * View适配器类
     */
    public class ArticleAdapter extends PagedListView {

        public ArticleAdapter(ActivityBase context) {
            super(context);
            ListView lv = listView;
            lv.setDivider(new ColorDrawable(Color.parseColor("#f0f0f0")));
            lv.setDividerHeight(DisplayUtil.dpToPx(12));
            lv.setBackgroundColor(Color.WHITE);
        }

        @Override
        public boolean hasCustomItemView() {
            return true;
        }

        @Override
        public View bindItemView(View convertView, Object object) {
            // The adapter extends the raw PagedListView, so items arrive as Object and are cast
            // here; an item that is not a CheatArticleItem throws ClassCastException.
            return getItemView(convertView, (CheatArticleItem) object);
        }

        @Override
        public boolean isItemClickEnabled() {
            return true;
        }

        @Override
        public void onLoad(int page_index, int page_count) {
            // Only sends the request; the page reaches the list through the event handler above.
            CheatManager.CheatArticleList(page_index, page_count);
        }

        @Override
        public void onItemClick(Object obj) {
            openDetail((CheatArticleItem) obj);
        }

        public void openDetail(CheatArticleItem item) {
            // Passes only the article id to the detail screen.
            CheatBlockDetailActivity.start(CheatDefeatListActivity.this, item.id);
        }

        public CheatArticleItemView getItemView(View convertView, CheatArticleItem object) {
            CheatArticleItemView itemView;
            // A convertView is reused only when it is already a CheatArticleItemView; null or any
            // other view type gets a fresh one, and bind then fills it with the item.
            if (convertView == null || !(convertView instanceof CheatArticleItemView)) {
                itemView = new CheatArticleItemView(CheatDefeatListActivity.this);
            } else {
                itemView = (CheatArticleItemView) convertView;
            }
            itemView.bind(object);
            return itemView;
        }
    }
}
