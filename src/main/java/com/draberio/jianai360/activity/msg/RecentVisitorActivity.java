/*
 * Shows two paged lists of ContactUserItem rows in a tab pager, with the starting tab taken from
 * the "index" extra. Each list requests its pages through MessageMgr. The answers come back as
 * EventBus events that the activity routes by type: RecentVisitFromListResultEvent to fromAdapter
 * and RecentVisitToListResultEvent to toAdapter. The activity is registered from onCreate until
 * onDestroy, so results outside that span are not delivered here.
 */
package com.draberio.jianai360.activity.msg;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.draberio.jianai360.Entity.ContactUserItem;
import com.draberio.jianai360.Event.RecentVisitFromListResultEvent;
import com.draberio.jianai360.Event.RecentVisitToListResultEvent;
import com.draberio.jianai360.Module.MessageMgr;
import com.draberio.jianai360.Module.UserMgr;
import com.draberio.jianai360.activity.ActivityBase;
import com.draberio.jianai360.activity.ActivityCommon;
import com.draberio.jianai360.activity.userProfile.UserProfileActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import unnamed.ContactUserItemView;
import unnamed.DisplayUtil;
import unnamed.LayoutHelper;
import unnamed.LineDrawable;
import unnamed.PagedListView;
import unnamed.RecentVisitorPagerAdapter;
import unnamed.TabPagerLayout;

/**
 * Recent visitors: tab 0 who visited me, tab 1 whom I visited; a row opens the profile.
 */
public class RecentVisitorActivity extends ActivityCommon {
    public VisitorList fromAdapter;
    public VisitorToList toAdapter;

    public static Intent createIntent(Context context, int index) {
        // The index extra picks the starting tab; it is 0 when omitted.
        return new Intent(context, RecentVisitorActivity.class).putExtra("index", index);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onSetupTitleBar() {
        LayoutHelper.showMessage(this, titleBar, "最近访客");
    }

    @Override
    protected void onSetupContent() {
        restoreContentView();
        // Both lists are built before the tab pager, whose adapter gets this activity, so they
        // already exist when the pager is set up.
        toAdapter = new VisitorToList(this);
        fromAdapter = new VisitorList(this);
        TabPagerLayout tabs = new TabPagerLayout(this, new String[]{"谁看过我", "我看过谁"},
                new RecentVisitorPagerAdapter(this));
        tabs.setCurrentTab(getIntent().getIntExtra("index", 0));
        contentLayout.addView(tabs, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
    }

    @Subscribe
    public void onEventMainThread(RecentVisitToListResultEvent e) {
        // On failure the list's loading state is ended before the tip is shown, so it does not
        // stay loading without data.
        if (e.isSuccess()) {
            toAdapter.onResult(e);
        } else {
            toAdapter.finishLoading();
            showTip(e.GetMsg());
        }
    }

    @Subscribe
    public void onEventMainThread(RecentVisitFromListResultEvent e) {
        if (e.isSuccess()) {
            fromAdapter.onResult(e);
        } else {
            fromAdapter.finishLoading();
            showTip(e.GetMsg());
        }
    }

    /**
     * Whom I visited; VisitorToList differs only in its data source.
     */
    public class VisitorList extends PagedListView<ContactUserItem, ContactUserItemView> {
        VisitorList(ActivityBase activity) {
            super(activity);
            listView.setDivider(new LineDrawable(DisplayUtil.dpToPx(77.0F)));
            // Rows are separated by 0.5dp hairlines.
            listView.setDividerHeight(DisplayUtil.dpToPx(0.5f));
            listView.setBackgroundColor(Color.WHITE);
            addDividerHeader();
            setEmptyHint("暂无数据");
        }

        @Override
        public boolean hasCustomItemView() {
            return true;
        }

        @Override
        public ContactUserItemView bindItemView(View view, ContactUserItem item) {
            // Reuses the recycled row when it already is a ContactUserItemView; otherwise a new
            // one is built.
            ContactUserItemView itemView = view instanceof ContactUserItemView ? (ContactUserItemView) view
                    : new ContactUserItemView(RecentVisitorActivity.this);
            itemView.bindItem(item);
            return itemView;
        }

        @Override
        public void onItemClick(ContactUserItem item) {
            // Opens the profile of the row's user by uid.
            UserProfileActivity.start(RecentVisitorActivity.this, item.user.uid);
        }

        @Override
        public void onLoad(int start, int size) {
            // The answer arrives as RecentVisitFromListResultEvent, which the activity passes to
            // fromAdapter.
            MessageMgr.RecentVisitFromList(start, size);
        }
    }

    /**
     * Inherits the look, binding and click handling of VisitorList; only the request and the
     * unread reset differ.
     */
    public class VisitorToList extends VisitorList {
        VisitorToList(ActivityBase activity) {
            super(activity);
        }

        @Override
        public void onLoad(int start, int size) {
            // A fresh load of my visitors clears their unread count.
            if (start <= 0 && UserMgr.unReadCount != null) {
                // Only a start at or below 0 clears it; the null check skips the reset when
                // UserMgr holds no counts object.
                UserMgr.unReadCount.visit = 0;
            }
            // The answer arrives as RecentVisitToListResultEvent and is passed to toAdapter.
            MessageMgr.RecentVisitToList(start, size);
        }
    }
}
