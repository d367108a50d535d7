/*
 * Shows two paged reward lists in tabs: users who rewarded the user and users the user rewarded.
 * onSetupContent creates both adapters and the TabPagerLayout and opens the tab named by the
 * intent's "index" extra. Each adapter's onLoad sends a page request through MessageMgr. The
 * activity is an EventBus subscriber from onCreate to onDestroy and forwards each result event to
 * the matching adapter, or ends the loading state and shows the error. A row click opens the row
 * user's profile.
 */
package com.draberio.jianai360.activity.msg;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.draberio.jianai360.Entity.MsgRewardUserItem;
import com.draberio.jianai360.Event.MsgRewardFromListResultEvent;
import com.draberio.jianai360.Event.MsgRewardToListResultEvent;
import com.draberio.jianai360.Module.MessageMgr;
import com.draberio.jianai360.Module.UserMgr;
import com.draberio.jianai360.activity.ActivityBase;
import com.draberio.jianai360.activity.ActivityCommon;
import com.draberio.jianai360.activity.userProfile.UserProfileActivity;

import unnamed.PagedListView;
import unnamed.LayoutHelper;
import unnamed.LineDrawable;
import unnamed.RewardPagerProvider;
import unnamed.RewardUserItemView;
import unnamed.DisplayUtil;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import unnamed.TabPagerLayout;

public class MyRewardActivity extends ActivityCommon {
    public RewardFromAdapter fromAdapter;
    public RewardToAdapter toAdapter;
    TabPagerLayout tabs;

    /**
     * The "index" extra chooses which tab opens first: 0 for rewards received, 1 for rewards
     * given.
     */
    public static Intent createIntent(Context context, int index) {
        Intent intent = new Intent();
        intent.setClass(context, MyRewardActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("index", index);
        intent.putExtras(bundle);
        return intent;
    }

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

    }

    /**
     * Falls back to tab 0 when the intent has no extras; a bundle without "index" also yields 0.
     */
    int getIndex(Intent intent) {
        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            return bundle.getInt("index");
        }

        return 0;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // The tab index comes from the new intent passed in, not getIntent(). The given-rewards
        // list is then moved back to its top row if it has rows and refreshed, whichever tab was
        // chosen.
        tabs.setCurrentTab(getIndex(intent));
        if (toAdapter.items.size() > 0) {
            toAdapter.listView.setSelection(0);
        }

        toAdapter.refresh(true, 0L);
    }

    @Subscribe
    public void onEventMainThread(MsgRewardToListResultEvent resultEvent) {
        if (resultEvent.isSuccess()) {
            toAdapter.onResult(resultEvent);
        } else {
            toAdapter.finishLoading();
            showTip(resultEvent.GetMsg());
        }

    }

    @Subscribe
    public void onEventMainThread(MsgRewardFromListResultEvent resultEvent) {
        if (resultEvent.isSuccess()) {
            fromAdapter.onResult(resultEvent);
        } else {
            fromAdapter.finishLoading();
            showTip(resultEvent.GetMsg());
        }
    }

    @Override
    protected void onSetupContent() {
        // Adapters are built before the tabs and never rebuilt, so later code can dereference them
        // without a null check.
        fromAdapter = new RewardFromAdapter(this);
        toAdapter = new RewardToAdapter(this);

        tabs = new TabPagerLayout(this,
                new String[]{"打赏我的", "我打赏的"},
                new RewardPagerProvider(this));
        tabs.setCurrentTab(getIndex(getIntent()));

        contentLayout.addView(tabs, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
    }

    @Override
    protected void onSetupTitleBar() {
        LayoutHelper.showMessage(this, titleBar, "我的打赏");
    }

    /**
     * Received-rewards list with a white background, a 0.5dp LineDrawable divider, a divider
     * header and an empty hint; rows are RewardUserItemView.
     */
    public class RewardFromAdapter extends PagedListView {

        public RewardFromAdapter(ActivityBase holder) {
            super(holder);

            listView.setDivider(new LineDrawable(DisplayUtil.dpToPx(77.0F)));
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
        public boolean isItemClickEnabled() {
            return true;
        }

        @Override
        public View bindItemView(View view, Object item) {
            return createItemView(view, (MsgRewardUserItem) item);
        }

        @Override
        public void onItemClick(Object item) {
            // Assumes the item is a MsgRewardUserItem with a non-null user, since openProfile
            // reads item.user.uid.
            openProfile((MsgRewardUserItem) item);
        }

        public void openProfile(MsgRewardUserItem item) {
            UserProfileActivity.start(MyRewardActivity.this, item.user.uid);
        }

        /**
         * Reuses the recycled view only when it is already a RewardUserItemView, otherwise creates
         * one with flag true, then binds the item; RewardToAdapter passes false instead.
         */
        public RewardUserItemView createItemView(View view, MsgRewardUserItem item) {
            RewardUserItemView itemView;
            if (view != null && view instanceof RewardUserItemView) {
                itemView = (RewardUserItemView) view;
            } else {
                itemView = new RewardUserItemView(MyRewardActivity.this, true);
            }
            itemView.bindItem(item);

            return itemView;
        }

        @Override
        public void onLoad(int start, int size) {
            // Asks for size items from offset start; the rows come back to this adapter through
            // the MsgRewardFromListResultEvent subscriber.
            MessageMgr.MsgRewardFromList(start, size);
        }

    }


    /**
     * Given-rewards list. It keeps all of RewardFromAdapter's setup and click behaviour and
     * overrides only row creation and the list it loads.
     */
    public class RewardToAdapter extends RewardFromAdapter {

        public RewardToAdapter(ActivityBase holder) {
            super(holder);
        }

        @Override
        public RewardUserItemView createItemView(View view, MsgRewardUserItem item) {
            RewardUserItemView itemView;
            if (view != null && view instanceof RewardUserItemView) {
                itemView = (RewardUserItemView) view;
            } else {
                itemView = new RewardUserItemView(MyRewardActivity.this, false);
            }
            itemView.bindItem(item);

            return itemView;
        }

        @Override
        public void onLoad(int start, int size) {
            // Only a first-page load, start of 0 or less, resets the shang unread counter.
            // Example: start 0 zeroes it, while paging on from start 20 does not.
            if (start <= 0) {
                UserMgr.unReadCount.shang = 0;
            }
            MessageMgr.MsgRewardToList(start, size);
        }
    }
}
