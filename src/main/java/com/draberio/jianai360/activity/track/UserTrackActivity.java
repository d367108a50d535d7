/*
 * Shows one user's activity feed and lets the viewer delete entries, tip gold on them and open
 * each entry's list of tippers. start passes the user id through the intent and hands the
 * ServerUserInfo over through the static pendingUser. loadArguments, run from onSetupTitleBar,
 * reads both and works out isSelf, which then decides the title and how TrackListAdapter is built.
 * Each server call's result comes back as an EventBus event to one of the onEventMainThread
 * handlers, which are registered in onCreate and unregistered in onDestroy. Delete, reward and
 * reward-list each keep their own pending fields: while one is non-null, a second request of that
 * kind is refused with a toast, and its handler clears the fields.
 */
package com.draberio.jianai360.activity.track;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.draberio.jianai360.Entity.ServerUserInfo;
import com.draberio.jianai360.Entity.TrackItem;
import com.draberio.jianai360.Event.RewardListResultEvent;
import com.draberio.jianai360.Event.TrackDeleteResultEvent;
import com.draberio.jianai360.Event.TrackListResultEvent;
import com.draberio.jianai360.Event.TrackRewardResultEvent;
import com.draberio.jianai360.Module.TrackManager;
import com.draberio.jianai360.Module.UserMgr;
import com.draberio.jianai360.R;
import com.draberio.jianai360.activity.myAccount.ChargeGoldBaseActivity;

import unnamed.ConfirmDialog;
import unnamed.DisplayUtil;
import org.greenrobot.eventbus.EventBus;
import unnamed.LayoutHelper;
import org.greenrobot.eventbus.Subscribe;
import unnamed.TrackClearPendingCallback;
import unnamed.TrackClearSelectionCallback;
import unnamed.TrackDeleteCallback;
import unnamed.TrackListAdapter;
import unnamed.TrackRewardCallback;
import unnamed.UserTrackItemView;

public class UserTrackActivity extends ChargeGoldBaseActivity {
    public ServerUserInfo user;
    public int userId;

    /**
     * The id goes into the intent extras, but the user object is passed through a static field
     * because it is not put into the Bundle.
     */
    public static void start(Context context_, int id, ServerUserInfo user) {
        Intent intent = new Intent();
        intent.setClass(context_, UserTrackActivity.class);

        Bundle bundle = new Bundle();
        bundle.putInt("id", id);
        intent.putExtras(bundle);

        context_.startActivity(intent);

        // Set after startActivity returns; the new activity's loadArguments reads it later, so the
        // launch does not have to wait for this line.
        pendingUser = user;
    }

    /**
     * 打开页面时传入的用户信息，由 loadArguments 取走
     */
    static ServerUserInfo pendingUser;

    boolean isSelf;
    TrackListAdapter trackView;

    /**
     * With no extras the page falls back to the logged-in user, which makes isSelf true. If extras
     * exist but hold no "id", Bundle.getInt gives 0.
     */
    void loadArguments() {
        Bundle args = getIntent().getExtras();
        if (args != null) {
            userId = args.getInt("id");
        } else {
            userId = UserMgr.currentUser.uid;
        }
        user = pendingUser;
        // Cleared once taken, so a later launch that skips start() cannot pick up a stale user.
        pendingUser = null;
        isSelf = userId == UserMgr.currentUser.uid;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        restoreContentView();

        // userId and isSelf are only set by loadArguments in onSetupTitleBar, so that must already
        // have run. Otherwise they hold their defaults, 0 and false.
        trackView = new TrackListAdapter(this, userId, isSelf);
        contentLayout.addView(trackView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        EventBus.getDefault().register(this);
    }

    @SuppressWarnings("unused")
    @Subscribe
    public void onEventMainThread(TrackListResultEvent e) {
        if (e.isSuccess()) {
            trackView.onResult(e);
        } else {
            // On failure the adapter is still told to stop loading, so its loading state does not
            // hang.
            trackView.finishLoading();
            showTip(e.GetMsg());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onSetupTitleBar() {
        loadArguments();
        LayoutHelper.showMessage(this, titleBar, isSelf ? "我的动态" : "TA的动态");
    }

    @Override
    protected void onLayoutReady() {
        trackView.scrollToTop();
    }

    public TrackItem deleteItem;

    public void confirmDelete(TrackItem item) {
        // deleteItem doubles as an in-flight flag. It stays set through the dialog and the server
        // call until the result handler clears it.
        if (deleteItem != null) {
            showToast("请等待上次操作结束");
            return;
        }
        deleteItem = item;
        // The dialog is built once and then reused, so the callbacks are bound to this activity
        // only the first time.
        if (deleteDialog == null) {
            deleteDialog = new ConfirmDialog(this);
            deleteDialog.setMessage("是否确定删除本条动态？");

            deleteDialog.setButtons(new String[]{"取消", "确定"}, new TrackDeleteCallback(this));
            deleteDialog.setCancelListener(new TrackClearSelectionCallback(this));
            deleteDialog.setCancelOnOutArea(false);
        }
        pushPage(deleteDialog);
    }

    ConfirmDialog deleteDialog;

    @SuppressWarnings("unused")
    @Subscribe
    public void onEventMainThread(TrackDeleteResultEvent e) {
        if (e.isSuccess()) {
            showToast("删除成功");
            // Removes the item remembered by confirmDelete. deleteItem is cleared whether the call
            // succeeds or fails, which unblocks the next delete.
            trackView.items.remove(deleteItem);
            trackView.refreshEmptyState();
        } else {
            showTip(e.GetMsg());
        }
        deleteItem = null;
    }

    public TrackItem rewardItem;
    public UserTrackItemView rewardCallback;

    public void confirmReward(TrackItem item, UserTrackItemView callback) {
        if (rewardItem != null) {
            showToast("请等待上次操作结束");
            return;
        }
        rewardItem = item;
        rewardCallback = callback;

        if (rewardDialog == null) {
            rewardDialog = new ConfirmDialog(this);
            rewardDialog.setMessage("是否确定打赏10金币？");

            // Adds an image view to the dialog body below the message, 111 by 132.5 dp with an 8
            // dp top margin.
            View img = new View(this);
            img.setBackgroundResource(R.drawable.goldpic);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(DisplayUtil.dpToPx(111.0F), DisplayUtil.dpToPx(132.5F));
            params.topMargin = DisplayUtil.dpToPx(8.0F);
            rewardDialog.bodyLayout.addView(img, params);

            rewardDialog.setButtons(new String[]{"取消", "确定"}, new TrackRewardCallback(this));
            rewardDialog.setCancelListener(new TrackClearPendingCallback(this));
            rewardDialog.setCancelOnOutArea(false);
        }
        pushPage(rewardDialog);
    }

    ConfirmDialog rewardDialog;

    @SuppressWarnings("unused")
    @Subscribe
    public void onEventMainThread(TrackRewardResultEvent e) {
        // A result that arrives with no reward pending is ignored, and the fields are left as they
        // are.
        if (rewardItem == null || rewardCallback == null) {
            return;
        }
        if (e.isSuccess()) {
            showToast("打赏成功");
            // Local state is updated to match the server without a reload. For example, ds_num 3
            // becomes 4, and 10 gold is deducted, the same amount the dialog names.
            rewardItem.hasReward = true;
            rewardItem.ds_num++;
            UserMgr.useGold(10.0);
            // The item view may have been rebound to another entry while the call ran. It is only
            // re-bound if it still shows rewardItem; otherwise the list is refreshed.
            if (rewardCallback.item == rewardItem) {
                rewardCallback.bind(rewardItem);
            } else {
                trackView.refreshEmptyState();
            }
        } else {
            showTip(e.GetMsg());
        }
        rewardItem = null;
        rewardCallback = null;
    }

    UserTrackItemView rewardListCallback = null;
    TrackItem rewardListItem;

    public void requestRewardList(TrackItem item, UserTrackItemView callback) {
        if (rewardListCallback != null) {
            showToast("请等待上次操作结束");
            return;
        }
        // Cached tippers are shown straight away, with no request and no pending flag. Only an
        // uncached item sends TrackManager.RewardList.
        if (item.rewardUsers != null) {
            item.hasOpenRewardUsers = true;
            callback.showRewardUsers(item.rewardUsers);
        } else {
            rewardListCallback = callback;
            rewardListItem = item;
            TrackManager.RewardList(item.dt_type, item.ds_id);
        }
    }

    @SuppressWarnings("unused")
    @Subscribe
    public void onEventMainThread(RewardListResultEvent e) {
        if (e.isSuccess()) {
            // The users are cached and shown only if the waiting view still holds the same item.
            // Either way, both pending fields are cleared below.
            if (rewardListCallback != null && rewardListCallback.item == rewardListItem) {
                rewardListItem.hasOpenRewardUsers = true;
                rewardListItem.rewardUsers = e.items;
                rewardListCallback.showRewardUsers(e.items);
            }
        } else {
            showTip(e.GetMsg());
        }
        rewardListItem = null;
        rewardListCallback = null;
    }
}
