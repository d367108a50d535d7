/*
 * Hosts five tab pages stacked above a bottom tab bar in one RelativeLayout, and keeps itself in a
 * static instance field. onCreate builds the tab bar first, because the pages take its id and its
 * tab items. It then asks for the gift broadcast list and unread counts, whose results arrive as
 * EventBus events that refresh every page. Resume, pause and destroy are passed on to each page. A
 * gift marquee is moved into the current tab's top container when that tab is the red-packet or
 * dating page, and is paused otherwise.
 */
package com.draberio.jianai360.activity;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;
import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.draberio.jianai360.Event.BroadcastGiftListResultEvent;
import com.draberio.jianai360.Event.UnReadCountResultEvent;
import com.draberio.jianai360.Module.BroadcastManager;
import com.draberio.jianai360.Module.MessageMgr;
import com.draberio.jianai360.Module.UserMgr;
import com.draberio.jianai360.R;
import com.draberio.jianai360.app.MainService;

import unnamed.AnimatedPopupView;
import unnamed.AppPrefs;
import unnamed.DisplayUtil;
import org.greenrobot.eventbus.EventBus;
import unnamed.FindFateView;
import unnamed.GiftMarqueeView;
import unnamed.HongBaoPanel;
import unnamed.LoginRewardDialog;
import unnamed.MainBroadcastCallback;
import unnamed.MainCloseClickListener;
import unnamed.MainTabSelectionCallback;
import unnamed.MainTabThreeCallback;
import unnamed.MainVipButtonListener;
import unnamed.MessageFragment;
import unnamed.NoticeBar;
import org.greenrobot.eventbus.Subscribe;
import unnamed.TabBar;
import unnamed.TabPageView;
import unnamed.TextStyles;
import unnamed.UnreadNotification;
import unnamed.UserPanelView;
import unnamed.YueHuiEntryPage;

public class MainActivity extends ActivityBase {

    public static MainActivity instance;
    public int currentTab = 0;
    /**
     * Consumed on the first onPageShown call, which runs checkGestureLock(true) and clears it.
     */
    public static boolean pendingVip = false;

    @Override
    public void addCover(View view) {
        // Covers fill the whole root and are added after the tabs and tab bar, so they draw on top
        // of them.
        rootLayout.addView(view, new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT));
    }

    @Override
    public View getContentView() {
        return rootLayout;
    }

    TabBar tabBar;
    public RelativeLayout rootLayout;
    TabPageView[] tabs;

    //============================== Lifecycle ====================================
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
        rootLayout = new RelativeLayout(this);
        setContentView(rootLayout);

        MainService.retryNetwork();

        EventBus.getDefault().register(this);

        // initTabBar must run first: initTabs reads tabBar's id and its tab items.
        initTabBar();
        initTabs();

        showLoading();

        // The reply is handled in the BroadcastGiftListResultEvent subscriber, which uses the gift
        // bar created during initTabs.
        BroadcastManager.BroadcastGiftList();

        finishOtherActivities();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Guards against resuming before initTabs has built the pages.
        if (tabs == null) {
            Log.e("MainActivity", "Invalid state");
            return;
        }

        for (TabPageView page : tabs) {
            if (page != null) {
                page.onActivityResume();
            }
        }

        // isShown becomes true only in onPageShown, so no unread count is requested on a resume
        // before the first page has been shown.
        if (isShown) {
            MessageMgr.UnReadCount();
        }

        // The pending reward is cleared after pushing its dialog, so it is shown only once.
        if (MainService.pendingLoginReward != null) {
            pushPage(new LoginRewardDialog(this, MainService.pendingLoginReward));
            MainService.pendingLoginReward = null;
        }

        updateGiftBar(tabs[currentTab]);
    }

    boolean unreadShown = false;
    public void showUnreadPrompt() {
        // The flag is set before the remaining checks, so the prompt is tried once per activity
        // even when there are no messages or the messages tab is open.
        if (unreadShown || UserMgr.unReadCount == null) return;
        unreadShown = true;

        int msgTotal = UserMgr.unReadCount.msgTotal;
        // Index 3 is the MessageFragment page, where a prompt about unread messages is not needed.
        if (msgTotal == 0 || currentTab == 3) return;

        NoticeBar bar = new NoticeBar(this, R.mipmap.ic_notice_msg, "您共有"+msgTotal+"条未读消息,请及时查看");
        bar.show(rootLayout);
        bar.setDismissListener(new MainTabThreeCallback(this));
    }

    @Override
    protected void onPause() {
        super.onPause();
        for (TabPageView page : tabs) {
            if (page != null) {
                page.onActivityPause();
            }
        }

        // giftBar exists here because initTabs calls updateGiftBar.
        giftBar.pause();
    }

    @Override
    protected void onDestroy() {
        // Unregistering first stops events from reaching the pages while they are being torn down.
        EventBus.getDefault().unregister(this);
        for (TabPageView page : tabs) {
            if (page != null) {
                page.onUnregister();
            }
        }

        super.onDestroy();
    }

    void initTabs() {
        // A fixed id lets the pages be placed ABOVE the tab bar in the RelativeLayout.
        tabBar.setId(100);

        tabs = new TabPageView[5];
        tabs[0] = new FindFateView(this);
        tabs[1] = new HongBaoPanel(this);
        tabs[2] = new YueHuiEntryPage(this);
        tabs[3] = new MessageFragment(this);
        tabs[4] = new UserPanelView(this);
        // mainLayout points at the footer of the visible page; switchTab repoints it on every
        // change.
        mainLayout = tabs[currentTab].footer;

        for (int i = 0; i < tabs.length; ++i) {
            // Pages and bar items are paired by index; both have five entries.
            tabs[i].tabItem = tabBar.tabs[i];
        }

        // One params object is shared by all pages, so each fills the space above the tab bar.
        RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT);
        param.addRule(RelativeLayout.ABOVE, tabBar.getId());

        for (int i = 0; i < tabs.length; ++i) {
            if (tabs[i] != null) {
                rootLayout.addView(tabs[i], param);
                // Only the current page is visible; the rest are GONE and take no space.
                tabs[i].setVisibility(i == currentTab ? View.VISIBLE : View.GONE);
            }
        }

        tabBar.setSelected(currentTab);
        tabs[currentTab].setLoaded();


        updateGiftBar(tabs[currentTab]);
    }

    void initTabBar() {
        TabBar.TabInfo[] items = new TabBar.TabInfo[]{
                    new TabBar.TabInfo(R.mipmap.tab_home, R.mipmap.tab_home_hl, "首页"),
                    new TabBar.TabInfo(R.mipmap.tab_hB, R.mipmap.tab_hB_hl, "红包"),
                    new TabBar.TabInfo(R.mipmap.tab_app, R.mipmap.tab_app_hl, "约会"),
                    new TabBar.TabInfo(R.mipmap.tab_msg, R.mipmap.tab_msg_hl, "消息"),
                    new TabBar.TabInfo(R.mipmap.tab_user, R.mipmap.tab_user_hl, "我的")
        };

        tabBar = new TabBar(this, items, new MainTabSelectionCallback(this));
        RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT);
        // A value of 1 enables the ALIGN_PARENT_BOTTOM rule.
        param.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, 1);
        rootLayout.addView(tabBar, param);
    }

    public void switchTab(int index) {
        // A null page is skipped, but the bar selection below still changes; an index outside 0 to
        // 4 throws.
        if (tabs[index] != null) {
            // The old page's footer is cleared before mainLayout moves to the new page's footer.
            tabs[currentTab].footer.removeAllViews();
            mainLayout = tabs[index].footer;

            tabs[currentTab].setVisibility(View.GONE);
            tabs[currentTab].setUnloaded();
            currentTab = index;
            tabs[currentTab].setVisibility(View.VISIBLE);
            tabs[currentTab].setLoaded();

            updateGiftBar(tabs[currentTab]);
        }

        // setSelected is called only when the bar's selection differs from index, for example when
        // the switch starts from code rather than from the bar.
        if (tabBar.getSelected() != index) {
            tabBar.setSelected(index);
        }
    }

    boolean isShown = false;

    public void onPageShown() {
        hideLoadingDialog();
        // The page notifications, unread request and pending VIP check run only on the first call.
        if (!isShown) {
            for (TabPageView page : tabs) {
                if (page != null) {
                    page.onPageSelected();
                }
            }
            isShown = true;
            MessageMgr.UnReadCount();

            if (pendingVip) {
                checkGestureLock(true);
                pendingVip = false;
            }
        }

        // The VIP dialog is tried only when no pages are pushed and the "FindFatePanel" feature
        // guide has been shown.
        if (!hasPages() && AppPrefs.getInstance().isFeatureGuideShown("FindFatePanel")) {
            showVipDialog();
        }
    }

    public void showVipDialog() {
        if (AppPrefs.getInstance().getBoolean("showAfterRegisterVIP")) {
            pushPage(new VipDialog());
            // Clearing the flag after pushing the dialog means it is shown at most once for each
            // time the flag is set.
            AppPrefs.getInstance().putBoolean("showAfterRegisterVIP", false);
        }
    }

    public class VipDialog extends AnimatedPopupView {
        public VipDialog() {
            super(MainActivity.this);
            setGravity(Gravity.CENTER);
            setOrientation(LinearLayout.VERTICAL);
            setCancelOnBackKey(false);
            setCancelOnOutArea(false);

            // A sex value of 1 picks vip_boy; any other value picks vip_girl.
            setBackgroundResource(UserMgr.currentUser.sex == 1 ? R.mipmap.vip_boy : R.mipmap.vip_girl);

            LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(DisplayUtil.dpToPx(280), DisplayUtil.dpToPx(370));
            // Replaces the CENTER gravity set above, so the button and close area sit at the
            // bottom centre of the background image.
            setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);

            {
                TextView btn = TextStyles.createStyledTextView(MainActivity.this, 24, "成为VIP", Gravity.CENTER);
                btn.setBackground(DisplayUtil.createStateDrawable(ActivityBase.createRoundedDrawableWithStroke(Color.WHITE, 19.5f, Color.parseColor("#10caa5"), 1.0f), ActivityBase.createRoundedDrawableWithStroke(Color.parseColor("#cccccc"), 19.5f, Color.parseColor("#10caa5"), 1.0f)));
                LinearLayout.LayoutParams bparam = new LinearLayout.LayoutParams(DisplayUtil.dpToPx(170), DisplayUtil.dpToPx(39));
                bparam.bottomMargin = DisplayUtil.dpToPx(30);
                addView(btn, bparam);
                btn.setOnClickListener(new MainVipButtonListener(this, MainActivity.this));
            }

            {
                // A blank view, so it is only an invisible 50dp tap target below the button.
                View close = new View(MainActivity.this);
                addView(close, new LinearLayout.LayoutParams(DisplayUtil.dpToPx(50), DisplayUtil.dpToPx(50)));
                close.setOnClickListener(new MainCloseClickListener(this, MainActivity.this));
            }
        }

        @Override
        public RelativeLayout.LayoutParams createLayoutParams() {
            RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(DisplayUtil.dpToPx(280), DisplayUtil.dpToPx(370));
            // Places the dialog in the centre of the root at the same 280 by 370 dp size as its
            // background.
            param.addRule(RelativeLayout.CENTER_IN_PARENT, 1);
            return param;
        }
    }

    @Subscribe
    public void onEventMainThread(UnReadCountResultEvent item) {
        if (item.isSuccess()) {
            UserMgr.unReadCount = item.item;
            refreshTabs();
            // The prompt is shown only when no page is pushed over the tabs.
            if (pageStack.size() == 0) {
                showUnreadPrompt();
            }
        } else {
            showTip(item.GetMsg());
        }
    }

    @Override
    protected boolean interceptBack() {
        // Back sends the whole task to the background instead of finishing this activity;
        // returning true marks the press as handled.
        moveTaskToBack(false);
        return true;
    }

    @Subscribe
    public void onEventMainThread(UnreadNotification item) {
        refreshTabs();
    }

    void refreshTabs() {
        for (int i = 0; i < tabs.length; ++i) {
            if (tabs[i] != null) {
                tabs[i].onRefresh();
            }
        }
    }

    GiftMarqueeView giftBar = null;

    // the gift marquee is only shown on the red packet and dating tabs
    void updateGiftBar(TabPageView tab) {
        if (giftBar == null) {
            giftBar = new GiftMarqueeView(this);
            giftBar.setOnEndListener(new MainBroadcastCallback(this));
        }

        // A view can have only one parent, so the marquee is detached from the previous tab before
        // it is added to another one.
        if (giftBar.getParent() != null) {
            ((ViewGroup) giftBar.getParent()).removeView(giftBar);
        }

        // Only HongBaoPanel (tab 1) and YueHuiEntryPage (tab 2) show the marquee; on other tabs it
        // stays detached and paused.
        boolean showOnOff = (tab instanceof HongBaoPanel) || (tab instanceof YueHuiEntryPage);

        if (showOnOff) {
            tab.topContainer.addView(giftBar);
            giftBar.resume();
        } else {
            giftBar.pause();
        }
    }

    @Subscribe
    public void onEventMainThread(BroadcastGiftListResultEvent item) {
        if (item.isSuccess()) {
            giftBar.setItems(item.items);
        } else {
            showTip(item.GetMsg());
        }
    }
}
