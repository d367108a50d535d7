/*
 * Shows the current user's red packet lists in two tabs, whose titles and pager adapter depend on
 * whether UserMgr.currentUser.sex is 1. Each inner PagedListView adapter requests a page through
 * HongbaoManager in onLoad. The matching result event comes back through an EventBus subscription
 * here and is passed to that adapter's onResult, or to finishLoading with a tip on failure. Add
 * and delete result events only set flags, which onResume consumes to reload the "mine" list once.
 * onNewIntent reuses a running instance: it switches tabs from the showMyHongBaos extra and
 * reloads the lists on the chosen side.
 */
package com.draberio.jianai360.activity.hongbao;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.draberio.jianai360.Entity.HongBaoHintManItem;
import com.draberio.jianai360.Entity.HongBaoItem;
import com.draberio.jianai360.Entity.HongBaoReceivedItem;
import com.draberio.jianai360.Event.AskHongbaoAddResultEvent;
import com.draberio.jianai360.Event.AskHongbaoDeleteResultEvent;
import com.draberio.jianai360.Event.HongBaoHintManListResultEvent;
import com.draberio.jianai360.Event.HongBaoMineManListResultEvent;
import com.draberio.jianai360.Event.HongBaoMineWomanListResultEvent;
import com.draberio.jianai360.Event.HongBaoReceivedListResultEvent;
import com.draberio.jianai360.Event.HongbaoRainDeleteResultEvent;
import com.draberio.jianai360.Event.SecretHongbaoAddResultEvent;
import com.draberio.jianai360.Event.SecretHongbaoDeleteResultEvent;
import com.draberio.jianai360.Module.HongbaoManager;
import com.draberio.jianai360.Module.UserMgr;
import com.draberio.jianai360.activity.ActivityCommon;
import com.draberio.jianai360.activity.Talk.PeerTalkActivity;
import com.draberio.jianai360.activity.userProfile.UserProfileActivity;

import org.greenrobot.eventbus.EventBus;
import unnamed.HongBaoHintView;
import unnamed.HongBaoItemView;
import unnamed.HongBaoReceivedItemView;
import unnamed.ChargeGoldClickListener;
import unnamed.MyHongBaosBackListener;
import unnamed.MyHongBaosPagerAdapter;
import unnamed.ReceivedHongBaosPagerAdapter;
import unnamed.PagedListView;
import org.greenrobot.eventbus.Subscribe;
import unnamed.TabPagerLayout;
import unnamed.TextStyles;
import unnamed.DisplayUtil;

public class MyHongBaosActivity extends ActivityCommon {
    TabPagerLayout tabs;
    /**
     * The adapters are not created in this class, so each may still be null when a handler or
     * lifecycle method reaches it; several call sites check for that.
     */
    public ReceivedAdapter receivedAdapter;
    public HintManAdapter hintAdapter;
    public MineAdapter mineAdapter;
    /**
     * Set by add and delete result events and cleared in onResume, so any number of such events
     * leads to a single reload.
     */
    boolean hasAdded = false;
    boolean hasDeleted = false;

    /**
     * The showMyHongBaos extra selects the tab: true picks index 1, false picks index 0.
     */
    public static Intent createIntent(Context context, boolean showMyHongBaos) {
        Intent intent = new Intent();
        intent.setClass(context, MyHongBaosActivity.class);

        Bundle bundle = new Bundle();
        bundle.putBoolean("showMyHongBaos", showMyHongBaos);
        intent.putExtras(bundle);

        return intent;
    }

    public static void start(Context context, boolean showMyHongBaos) {
        context.startActivity(createIntent(context, showMyHongBaos));
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        if (intent != null) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                // Tabs exist only after onSetupContent has run; before that, the new intent is
                // ignored.
                if (tabs != null) {
                    boolean showMyHongBaos = bundle.getBoolean("showMyHongBaos");
                    tabs.setCurrentTab(showMyHongBaos ? 1 : 0);

                    // Index 0 shows the hint and received lists. Each one that exists is scrolled
                    // to its first row, but only when it has items, and is then reloaded.
                    if (!showMyHongBaos) {
                        if (hintAdapter != null) {
                            if (hintAdapter.items.size() > 0)
                                hintAdapter.listView.setSelection(0);
                            hintAdapter.refresh(true, 0L);
                        }

                        if (receivedAdapter != null) {
                            if (receivedAdapter.items.size() > 0)
                                receivedAdapter.listView.setSelection(0);
                            receivedAdapter.refresh(true, 0L);
                        }
                    } else {
                        // Index 1 shows the "mine" list, which is scrolled to its top and reloaded
                        // the same way.
                        if (mineAdapter.items.size() > 0)
                            mineAdapter.listView.setSelection(0);
                        mineAdapter.refresh(true, 0L);
                    }
                }
            }
        }
    }

    /**
     * Builds a 60x30 dp centred button whose state drawable uses two rounded green backgrounds,
     * with 15 dp above and below; it is used for the recharge button in the balance header.
     */
    TextView createButton(String text) {
        TextView button = TextStyles.createStyledTextView(this, 7, text, Gravity.CENTER);
        button.setBackground(DisplayUtil.createStateDrawable(
                createRoundedDrawable(Color.parseColor("#10caa5"), 15),
                createRoundedDrawable(Color.parseColor("#0da284"), 15)));
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(DisplayUtil.dpToPx(60), DisplayUtil.dpToPx(30));
        lp.topMargin = lp.bottomMargin = DisplayUtil.dpToPx(15);
        button.setLayoutParams(lp);
        return button;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        restoreContentView();

        // Registration lasts until onDestroy, so list results and add/delete results are received
        // even while another screen is on top.
        EventBus.getDefault().register(this);
    }


    /**
     * Only successful adds set the flag; a failed add leaves the list as it is.
     */
    @Subscribe
    public void onEventMainThread(SecretHongbaoAddResultEvent event) {
        if (event.isSuccess()) {
            hasAdded = true;
        }
    }

    @Subscribe
    public void onEventMainThread(AskHongbaoAddResultEvent event) {
        if (event.isSuccess()) {
            hasAdded = true;
        }
    }

    /**
     * Ask, secret and rain deletions all share the single hasDeleted flag.
     */
    @Subscribe
    public void onEventMainThread(AskHongbaoDeleteResultEvent event) {
        if (event.isSuccess()) {
            hasDeleted = true;
        }
    }

    @Subscribe
    public void onEventMainThread(SecretHongbaoDeleteResultEvent event) {
        if (event.isSuccess()) {
            hasDeleted = true;
        }
    }

    @Subscribe
    public void onEventMainThread(HongbaoRainDeleteResultEvent event) {
        if (event.isSuccess()) {
            hasDeleted = true;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        if (null != mineAdapter) {
            // Only users with sex 1 have a balance header, so only their gold label is refreshed,
            // for example after returning from a recharge.
            if (UserMgr.currentUser.sex == 1) {
                mineAdapter.goldLabel.setText(UserMgr.currentUser.GoldStr() + "金币");
            }
        }

        if ((hasDeleted || hasAdded) && mineAdapter != null) {
            // An add scrolls the list to its top before reloading, while a delete alone keeps the
            // current position.
            if (hasAdded) {
                mineAdapter.listView.setSelection(0);
            }
            // Both flags are cleared before the reload, so a later resume does not reload again
            // unless a new event arrives.
            hasDeleted = false;
            hasAdded = false;
            mineAdapter.refresh(true, 0L);
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onSetupContent() {
        // Users with sex 1 get a reminders tab and a sent-packets tab; all others get a received
        // tab and a published tab.
        if (UserMgr.currentUser.sex == 1) {
            tabs = new TabPagerLayout(this, new String[]{"消息提醒", "发出的红包"}, new MyHongBaosPagerAdapter(this));
        } else {
            tabs = new TabPagerLayout(this, new String[]{"收到的红包", "我发布的"}, new ReceivedHongBaosPagerAdapter(this));
        }

        contentLayout.addView(tabs, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));

        // Applies the initial tab from the launch extras; without extras the layout's own default
        // tab is kept.
        Bundle extra = getIntent().getExtras();
        if (extra != null) {
            boolean showMyHongBaos = extra.getBoolean("showMyHongBaos");
            tabs.setCurrentTab(showMyHongBaos ? 1 : 0);
        }
    }

    /**
     * The man and woman variants of the "mine" list result both feed the same mineAdapter.
     */
    @Subscribe
    public void onEventMainThread(HongBaoMineManListResultEvent event) {
        if (event.isSuccess()) {
            // onResult receives the whole event, so the adapter takes the page data from it.
            mineAdapter.onResult(event);
        } else {
            // On failure, finishLoading ends the pending load before the message is shown.
            mineAdapter.finishLoading();
            showTip(event.GetMsg());
        }
    }

    @Subscribe
    public void onEventMainThread(HongBaoMineWomanListResultEvent event) {
        if (event.isSuccess()) {
            mineAdapter.onResult(event);
        } else {
            mineAdapter.finishLoading();
            showTip(event.GetMsg());
        }
    }

    @Subscribe
    public void onEventMainThread(HongBaoHintManListResultEvent event) {
        if (event.isSuccess()) {
            hintAdapter.onResult(event);
        } else {
            hintAdapter.finishLoading();
            showTip(event.GetMsg());
        }
    }

    @Subscribe
    public void onEventMainThread(HongBaoReceivedListResultEvent event) {
        if (event.isSuccess()) {
            receivedAdapter.onResult(event);
        } else {
            receivedAdapter.finishLoading();
            showTip(event.GetMsg());
        }
    }

    @Override
    protected void onSetupTitleBar() {
        TextView btn = addDefaultTitleButton("我的红包", "发布");

        // The title button is labelled "发布" but is wired to MyHongBaosBackListener, which receives
        // this activity.
        btn.setOnClickListener(new MyHongBaosBackListener(this));
    }

    /**
     * Lists received red packets on a transparent background with 12 dp side padding. Unlike the
     * other two adapters, it keeps the current items during a refresh.
     */
    public class ReceivedAdapter extends PagedListView<HongBaoReceivedItem, HongBaoReceivedItemView> {

        public ReceivedAdapter() {
            super(MyHongBaosActivity.this);


            listView.setBackgroundColor(0);
            setPadding(DisplayUtil.dpToPx(12), 0, DisplayUtil.dpToPx(12), 0);
            setClearWhenRefresh(false);

            listView.setDividerHeight(0);
            addDividerHeader();

            setEmptyHint("暂无数据");
        }

        @Override
        public HongBaoReceivedItemView bindItemView(View convertView, HongBaoReceivedItem hongBaoItem) {
            HongBaoReceivedItemView view;

            // A recycled row is reused only if it is already a HongBaoReceivedItemView; otherwise
            // a new one is created.
            if (convertView == null || !(convertView instanceof HongBaoReceivedItemView)) {
                view = new HongBaoReceivedItemView(MyHongBaosActivity.this);
            } else {
                view = (HongBaoReceivedItemView) convertView;
            }

            view.bindItem(hongBaoItem);

            return view;
        }

        @Override
        public void onItemClick(HongBaoReceivedItem hongBaoItem) {
            // A chai_state of 1 opens the chat with the sender by chatId; any other state opens
            // the sender's profile by uid.
            if (hongBaoItem.chai_state == 1) {
                PeerTalkActivity.launchByChatId(MyHongBaosActivity.this, hongBaoItem.user.nickName, hongBaoItem.chatId);
            } else {
                UserProfileActivity.start(MyHongBaosActivity.this, hongBaoItem.user.uid);
            }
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
        public void onLoad(int page, int page_size) {
            // The reply arrives as HongBaoReceivedListResultEvent and is routed back to this
            // adapter by the activity.
            HongbaoManager.HongBaoReceivedList(page, page_size);
        }
    }

    /**
     * Lists reminder entries on a white background and clears them on refresh. Its pages are
     * requested through HongBaoHintManList.
     */
    public class HintManAdapter extends PagedListView<HongBaoHintManItem, HongBaoHintView> {

        public HintManAdapter() {
            super(MyHongBaosActivity.this);

            setEmptyHint("暂无数据");
            listView.setDividerHeight(0);

            listView.setBackgroundColor(0xffffffff);
            setClearWhenRefresh(true);
            addDividerHeader();
        }

        @Override
        public HongBaoHintView bindItemView(View convertView, HongBaoHintManItem hongBaoItem) {
            HongBaoHintView view;

            if (convertView == null || !(convertView instanceof HongBaoHintView)) {
                view = new HongBaoHintView(MyHongBaosActivity.this);
            } else {
                view = (HongBaoHintView) convertView;
            }

            view.bindItem(hongBaoItem);

            return view;
        }

        @Override
        public void onItemClick(HongBaoHintManItem hongBaoItem) {
            // Type 3 entries open the user's profile; every other type opens the chat identified
            // by chatId.
            if (hongBaoItem.type == 3) {
                UserProfileActivity.start(MyHongBaosActivity.this, hongBaoItem.user.uid);
            } else {
                PeerTalkActivity.launchByChatId(MyHongBaosActivity.this, hongBaoItem.user.nickName, hongBaoItem.chatId);
            }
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
        public void onLoad(int page, int page_size) {
            HongbaoManager.HongBaoHintManList(page, page_size);
        }
    }

    /**
     * Lists the red packets the current user has published. goldLabel stays null for users with
     * sex 2, who get only a divider header instead of the balance header.
     */
    public class MineAdapter extends PagedListView<HongBaoItem, HongBaoItemView> {
        TextView goldLabel = null;

        public MineAdapter() {
            super(MyHongBaosActivity.this);

            setEmptyHint("暂无数据");
            listView.setDividerHeight(0);

            listView.setBackgroundColor(0xffffffff);
            setClearWhenRefresh(true);

            // Every user whose sex is not 2 gets a 60 dp grey header holding the gold balance and
            // a recharge button.
            if (UserMgr.currentUser.sex == 2) {
                addDividerHeader();
            } else {
                // Header showing the gold balance with a recharge button
                LinearLayout layout = new LinearLayout(MyHongBaosActivity.this);
                layout.setGravity(Gravity.CENTER_VERTICAL);
                layout.setLayoutParams(new AbsListView.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DisplayUtil.dpToPx(60)));
                layout.setBackgroundColor(Color.parseColor("#f0f0f0"));
                layout.setPadding(DisplayUtil.dpToPx(12), 0, DisplayUtil.dpToPx(12), 0);

                TextView label;

                label = TextStyles.createTextView(getContext(), 12, "金币余额:  ");
                layout.addView(label, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));

                goldLabel = TextStyles.createStyledTextView(getContext(), 25, "", Gravity.CENTER_VERTICAL | Gravity.LEFT);
                // A weight of 1 with zero width lets the balance text take all the space between
                // the caption and the button.
                layout.addView(goldLabel, new LinearLayout.LayoutParams(0, DisplayUtil.dpToPx(60), 1));
                // Shows the balance at construction time; onResume rewrites it for users with sex
                // 1.
                goldLabel.setText(UserMgr.currentUser.GoldStr() + "金币");

                TextView button = createButton("充值");
                button.setOnClickListener(new ChargeGoldClickListener(this, MyHongBaosActivity.this));
                layout.addView(button);

                addHeader(layout);
            }
        }

        @Override
        public HongBaoItemView bindItemView(View convertView, HongBaoItem hongBaoItem) {
            HongBaoItemView view;

            if (convertView == null || !(convertView instanceof HongBaoItemView)) {
                view = new HongBaoItemView(MyHongBaosActivity.this);
            } else {
                view = (HongBaoItemView) convertView;
            }

            // Binding changes the item itself: the current user becomes its owner, and for sex 2
            // its type is forced to 2. For example, an item fetched with type 1 by a sex 2 user is
            // clicked as type 2 and opens AskHongBaoDetailActivity.
            hongBaoItem.user = UserMgr.currentUser;
            if (UserMgr.currentUser.sex == 2) {
                hongBaoItem.type = 2;
            }

            view.bind(hongBaoItem);

            return view;
        }

        @Override
        public void onItemClick(HongBaoItem hongBaoItem) {
            // Type 2 opens the ask detail, 3 the rain detail and 1 the secret detail; any other
            // type does nothing.
            if (hongBaoItem.type == 2) {
                AskHongBaoDetailActivity.start(MyHongBaosActivity.this, hongBaoItem.id);
            } else if (hongBaoItem.type == 3) {
                HongBaoRainDetailActivity.start(MyHongBaosActivity.this, hongBaoItem.id);
            } else if (hongBaoItem.type == 1) {
                SecretHongBaoDetailActivity.start(MyHongBaosActivity.this, hongBaoItem.id);
            }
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
        public void onLoad(int page, int page_size) {
            HongbaoManager.listMyHongBao(page, page_size);
        }
    }


}
