/*
 * Shows two paged lists of MyLikeUserItem in tabs, with the first tab chosen by the "index" extra.
 * Each request goes out through MessageMgr or UserMgr, and its answer comes back as an EventBus
 * event that an onEventMainThread handler takes while the activity is registered. Agree and reject
 * show a loading dialog and, on success, patch the matching rows of likeToAdapter in place. "全部同意"
 * and like or unlike changes reload lists from the start instead. The title button is shown only
 * after a likeToAdapter result reports isNodeal above 0.
 */
package com.draberio.jianai360.activity.msg;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.draberio.jianai360.Entity.MyLikeUserItem;
import com.draberio.jianai360.Event.LikeAddUserResultEvent;
import com.draberio.jianai360.Event.LikeRemoveUserResultEvent;
import com.draberio.jianai360.Event.MsgLikeAgreeResultEvent;
import com.draberio.jianai360.Event.MsgLikeAllAgreeResultEvent;
import com.draberio.jianai360.Event.MsgLikeDisAgreeResultEvent;
import com.draberio.jianai360.Event.MsgLikeFromListResultEvent;
import com.draberio.jianai360.Event.MsgLikeToListResultEvent;
import com.draberio.jianai360.Module.MessageMgr;
import com.draberio.jianai360.Module.UserMgr;
import com.draberio.jianai360.activity.ActivityBase;
import com.draberio.jianai360.activity.ActivityCommon;
import com.draberio.jianai360.activity.userProfile.UserProfileActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import unnamed.DisplayUtil;
import unnamed.LikeAllAgreeClickListener;
import unnamed.LikeUserCard;
import unnamed.LikeUserView;
import unnamed.PagedListView;
import unnamed.TabPagerLayout;
import unnamed.UserOfLikePagerAdapter;

/**
 * Likes: tab 0 who likes me (agree or reject each, or all at once), tab 1 whom I like. The heart
 * of a row likes or un-likes that user.
 */
public class UserOfLikeActivity extends ActivityCommon {
    public LikeFromList likeFromAdapter;
    public LikeToList likeToAdapter;
    TextView allAgreeButton;

    public static Intent createIntent(Context context, int index) {
        // The index extra picks the starting tab; it is 0 when omitted.
        return new Intent(context, UserOfLikeActivity.class).putExtra("index", index);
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
        // Hidden until a successful likeToAdapter result reports pending likes.
        allAgreeButton = addTitleButton("喜欢", "全部同意", 72);
        allAgreeButton.setOnClickListener(new LikeAllAgreeClickListener(this));
        allAgreeButton.setVisibility(View.GONE);
    }

    @Override
    protected void onSetupContent() {
        restoreContentView();
        // Both lists exist before the tab pager that receives this activity is built.
        likeToAdapter = new LikeToList(this);
        likeFromAdapter = new LikeFromList(this);
        TabPagerLayout tabs = new TabPagerLayout(this, new String[]{"喜欢我的", "我喜欢的"},
                new UserOfLikePagerAdapter(this));
        tabs.setCurrentTab(getIntent().getIntExtra("index", 0));
        contentLayout.addView(tabs, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
    }

    public void agreeLike(LikeUserView view) {
        // The matching agree or reject result handler closes the loading dialog, on success or
        // failure.
        showLoading();
        MessageMgr.agreeLike(view.likeUser.user.uid);
    }

    public void disagreeLike(LikeUserView view) {
        showLoading();
        MessageMgr.disagreeLike(view.likeUser.user.uid);
    }

    public void startRemoveUser(MyLikeUserItem item) {
        // Toggles the like: a user already liked is unliked, otherwise liked; either answer ends
        // in onLikeChanged.
        if (item.user.isliked) {
            UserMgr.unlikeUser(item.user.uid);
        } else {
            UserMgr.likeUser(item.user.uid);
        }
    }

    /**
     * Sets the state of the likes from the tagged user, as the server now has it.
     */
    void setLikeState(int uid, int state) {
        // Every row with that uid is updated, not just the first, and rows in likeFromAdapter are
        // left alone; e.g. an agree tagged 42 sets each row of user 42 to Like_State_Agree.
        for (MyLikeUserItem item : likeToAdapter.items) {
            if (item.user.uid == uid) {
                item.like_state = state;
            }
        }
        // Redraws the rows so the new state shows.
        likeToAdapter.adapter.notifyDataSetChanged();
    }

    @Subscribe
    public void onEventMainThread(MsgLikeToListResultEvent e) {
        if (e.isSuccess()) {
            // E.g. an isNodeal of 0 hides the button again once nothing is pending.
            allAgreeButton.setVisibility(e.isNodeal > 0 ? View.VISIBLE : View.GONE);
            likeToAdapter.onResult(e);
        } else {
            likeToAdapter.finishLoading();
            showTip(e.GetMsg());
        }
    }

    @Subscribe
    public void onEventMainThread(MsgLikeFromListResultEvent e) {
        if (e.isSuccess()) {
            likeFromAdapter.onResult(e);
        } else {
            likeFromAdapter.finishLoading();
            showTip(e.GetMsg());
        }
    }

    @Subscribe
    public void onEventMainThread(MsgLikeAgreeResultEvent e) {
        hideLoadingDialog();
        if (e.isSuccess()) {
            // The event's tag int is the uid matched against the rows.
            setLikeState(e.GetTagIntValue(), MyLikeUserItem.Like_State_Agree);
        } else {
            showTip(e.GetMsg());
        }
    }

    @Subscribe
    public void onEventMainThread(MsgLikeDisAgreeResultEvent e) {
        hideLoadingDialog();
        if (e.isSuccess()) {
            setLikeState(e.GetTagIntValue(), MyLikeUserItem.Like_State_Disgree);
        } else {
            showTip(e.GetMsg());
        }
    }

    @Subscribe
    public void onEventMainThread(MsgLikeAllAgreeResultEvent e) {
        if (e.isSuccess()) {
            // Reloads likeToAdapter from its start so every row gets the state the server now
            // holds.
            likeToAdapter.loadData(0, 0);
        } else {
            showTip(e.GetMsg());
        }
    }

    @Subscribe
    public void onEventMainThread(LikeAddUserResultEvent e) {
        onLikeChanged(e.isSuccess(), e.GetMsg());
    }

    @Subscribe
    public void onEventMainThread(LikeRemoveUserResultEvent e) {
        onLikeChanged(e.isSuccess(), e.GetMsg());
    }

    void onLikeChanged(boolean success, String msg) {
        if (success) {
            // Both lists reload from the start, since either may show the changed user.
            likeToAdapter.loadData(0, 0);
            likeFromAdapter.loadData(0, 0);
        } else if (this == DisplayUtil.getActivity()) {
            showTip(msg);
        }
    }

    /**
     * Whom I like, as compact cards.
     */
    public class LikeFromList extends PagedListView<MyLikeUserItem, View> {
        LikeFromList(ActivityBase activity) {
            super(activity);
            listView.setBackgroundColor(Color.WHITE);
            addDividerHeader();
            setEmptyHint("暂无数据");
        }

        @Override
        public boolean hasCustomItemView() {
            return true;
        }

        @Override
        public View bindItemView(View view, MyLikeUserItem item) {
            // Reuses a recycled LikeUserCard; otherwise a new one is built.
            LikeUserCard card = view instanceof LikeUserCard ? (LikeUserCard) view : new LikeUserCard(UserOfLikeActivity.this);
            card.bindItem(item);
            return card;
        }

        @Override
        public void onItemClick(MyLikeUserItem item) {
            UserProfileActivity.start(UserOfLikeActivity.this, item.user.uid);
        }

        @Override
        public void onLoad(int start, int size) {
            // The answer arrives as MsgLikeFromListResultEvent and goes to likeFromAdapter.
            MessageMgr.MsgLikeFromList(start, size);
        }
    }

    /**
     * Who likes me; new likes carry the agree/reject bar.
     */
    public class LikeToList extends LikeFromList {
        LikeToList(ActivityBase activity) {
            super(activity);
        }

        @Override
        public View bindItemView(View view, MyLikeUserItem item) {
            // Only a LikeUserView is reused here; any other recycled view is replaced.
            LikeUserView row = view instanceof LikeUserView ? (LikeUserView) view : new LikeUserView(UserOfLikeActivity.this);
            row.bindItem(item);
            return row;
        }

        @Override
        public void onLoad(int start, int size) {
            // A fresh load, with start at or below 0, zeroes the like unread counter when UserMgr
            // holds counts.
            if (start <= 0 && UserMgr.unReadCount != null) {
                UserMgr.unReadCount.like = 0;
            }
            // The answer arrives as MsgLikeToListResultEvent and goes to likeToAdapter; it also
            // drives the all-agree button.
            MessageMgr.MsgLikeToList(start, size);
        }
    }
}
