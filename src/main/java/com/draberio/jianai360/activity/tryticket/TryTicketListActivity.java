/*
 * Shows the user's trial tickets on three tabs: unused, used and expired. Each tab is a
 * PagedListView subclass whose onLoad asks UserMgr for data. The answer comes back as an EventBus
 * event, and the handler for that event type forwards it to the matching list. tabLoaded holds one
 * stale flag per tab. onResume marks all three stale and reloads the current tab. loadTab
 * refreshes a stale tab once and then clears its flag, so switching back to that tab does not
 * refetch until the next resume.
 */
package com.draberio.jianai360.activity.tryticket;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.draberio.jianai360.Entity.TryTicketItem;
import com.draberio.jianai360.Event.TryTicketExpiredListResultEvent;
import com.draberio.jianai360.Event.TryTicketListResultEvent;
import com.draberio.jianai360.Event.TryTicketUsedListResultEvent;
import com.draberio.jianai360.Module.UserMgr;
import com.draberio.jianai360.activity.ActivityBase;
import com.draberio.jianai360.activity.ActivityCommon;

import org.greenrobot.eventbus.EventBus;
import unnamed.HongBaoGate;
import unnamed.OpenTryTicketRulesClickListener;
import unnamed.PagedListView;
import org.greenrobot.eventbus.Subscribe;
import unnamed.TabPagerLayout;
import unnamed.TryTicketPagerAdapter;
import unnamed.TryTicketView;

/**
 * 体验券列表模块
 */
public class TryTicketListActivity extends ActivityCommon {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        restoreContentView();

        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Every tab is marked stale on each resume, so data changed on other pages shows up when
        // the user comes back.
        for (int i = 0; i < 3; i++) {
            tabLoaded[i] = true;
        }
        // tabBar stays null until onSetupContent creates it, so this skips the reload before the
        // tabs exist.
        if (tabBar != null) {
            loadTab(tabBar.getCurrentTab());
        }
    }

    @SuppressWarnings("unused")
    @Subscribe
    public void onEventMainThread(TryTicketListResultEvent e) {
        // Each of the three handlers serves one list only. On failure it stops that list's loading
        // state and shows the server message.
        if (e.isSuccess()) {
            unusedList.onResult(e);
        } else {
            unusedList.finishLoading();
            showTip(e.GetMsg());
        }
    }

    @SuppressWarnings("unused")
    @Subscribe
    public void onEventMainThread(TryTicketUsedListResultEvent e) {
        if (e.isSuccess()) {
            usedList.onResult(e);
        } else {
            usedList.finishLoading();
            showTip(e.GetMsg());
        }
    }

    @SuppressWarnings("unused")
    @Subscribe
    public void onEventMainThread(TryTicketExpiredListResultEvent e) {
        if (e.isSuccess()) {
            expiredList.onResult(e);
        } else {
            expiredList.finishLoading();
            showTip(e.GetMsg());
        }
    }

    TabPagerLayout tabBar;

    @Override
    protected void onSetupContent() {
        tabBar = new TabPagerLayout(this, new String[]{"未使用", "已使用", "已过期"}, new TryTicketPagerAdapter(this));
        contentLayout.addView(tabBar, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
    }

    /**
     * The index matches the tab order given to TabPagerLayout: 0 is unused, 1 is used, 2 is
     * expired.
     */
    public boolean[] tabLoaded = new boolean[3];

    public void loadTab(int index) {
        // Example: after a resume on tab 1, the flags go from [true,true,true] to
        // [true,false,true]. Moving to tab 0 refreshes it and clears its flag, and moving back to
        // tab 1 then does nothing. The flag is cleared even when that tab's list is still null.
        if (tabLoaded[index]) {
            switch (index) {
                case 0:
                    if (unusedList != null) {
                        unusedList.refresh(true, 0L);
                    }
                    break;
                case 1:
                    if (usedList != null) {
                        usedList.refresh(true, 0L);
                    }
                    break;
                case 2:
                    if (expiredList != null) {
                        expiredList.refresh(true, 0L);
                    }
                    break;
            }
            tabLoaded[index] = false;
        }
    }

    public UnusedTicketList unusedList;
    public ExpiredTicketList expiredList;
    public UsedTicketList usedList;

    @Override
    protected void onSetupTitleBar() {
        addTitleButton("我的体验券", "规则说明", 88).setOnClickListener(new OpenTryTicketRulesClickListener(this));
    }

    public abstract class BaseTicketList extends PagedListView<TryTicketItem, TryTicketView> {
        @Override
        public boolean hasCustomItemView() {
            return true;
        }

        public abstract TryTicketView createItemView();

        /**
         * Reuses convertView only when it is already a TryTicketView, since instanceof is false
         * for null. Otherwise the subclass builds a new view. Both paths then bind the item.
         */
        @Override
        public TryTicketView bindItemView(View convertView, TryTicketItem item) {
            TryTicketView view;
            if (convertView != null && convertView instanceof TryTicketView) {
                view = (TryTicketView) convertView;
            } else {
                view = createItemView();
            }
            view.bindItem(item);
            return view;
        }

        /**
         * Gives every tab the same look: no dividers, a light grey background and a shared
         * empty-list hint.
         */
        public BaseTicketList(ActivityBase context) {
            super(context);
            listView.setDivider(null);
            listView.setDividerHeight(0);
            listView.setBackgroundColor(Color.parseColor("#f0f0f0"));

            setEmptyHint("暂无数据");
        }
    }

    public class UnusedTicketList extends BaseTicketList {
        public UnusedTicketList(ActivityBase context) {
            super(context);
        }

        @Override
        public void onItemClick(TryTicketItem o) {
            openTicket((TryTicketItem) o);
        }

        @Override
        public boolean isItemClickEnabled() {
            return true;
        }

        @Override
        public TryTicketView createItemView() {
            // The second argument, 0, 1 or 2, matches the tab index of each list class.
            return new TryTicketView(TryTicketListActivity.this, 0);
        }

        @Override
        public void onLoad(int page, int pageSize) {
            UserMgr.TryTicketList();
        }

        public void openTicket(TryTicketItem item) {
            // A ticket of type 1 opens the appointment flow. Any other type value opens the
            // HongBaoGate.startHongBao flow.
            if (item.type == 1) {
                HongBaoGate.startAppointment(TryTicketListActivity.this);
            } else {
                HongBaoGate.startHongBao(TryTicketListActivity.this);
            }
        }
    }

    public class UsedTicketList extends BaseTicketList {
        public UsedTicketList(ActivityBase context) {
            super(context);
        }

        @Override
        public boolean isItemClickEnabled() {
            return false;
        }

        @Override
        public TryTicketView createItemView() {
            return new TryTicketView(TryTicketListActivity.this, 1);
        }

        @Override
        public void onLoad(int page, int pageSize) {
            // The used and expired tabs cannot be clicked and pass paging straight through to
            // UserMgr.
            UserMgr.TryTicketUsedList(page, pageSize);
        }
    }

    public class ExpiredTicketList extends BaseTicketList {
        public ExpiredTicketList(ActivityBase context) {
            super(context);
        }

        @Override
        public boolean isItemClickEnabled() {
            return false;
        }

        @Override
        public TryTicketView createItemView() {
            return new TryTicketView(TryTicketListActivity.this, 2);
        }

        @Override
        public void onLoad(int page, int pageSize) {
            UserMgr.TryTicketExpiredList(page, pageSize);
        }
    }
}
