/*
 * Shows the VIP purchase screen as three tabs, one per level, each listing that level's prices
 * with an open, renew or upgrade button chosen from the current user's VIP value. Every onResume
 * asks VIPManager for the VIP status, and the status result event stores it in
 * VIPManager.vipStatus and rebuilds the whole pager, so the pages read fresh prices. onPause saves
 * the selected tab in level so the rebuilt pager reopens on it. Each page gets a recharge banner
 * when ChargeGoldActivity.isAbleToRecharge() holds; if ChargeGoldActivity.enableCount is still
 * negative, the recharge state is requested first and the banner is settled when that result
 * arrives.
 */
package com.draberio.jianai360.activity.myAccount;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.draberio.jianai360.Entity.VIPPriceInfo;
import com.draberio.jianai360.Event.MoneyAbleToAdd10ResultEvent;
import com.draberio.jianai360.Event.VIPStatusInfoResultEvent;
import com.draberio.jianai360.Module.MoneyManager;
import com.draberio.jianai360.Module.UserMgr;
import com.draberio.jianai360.Module.VIPManager;
import com.draberio.jianai360.activity.ActivityCommon;

import unnamed.AssetImageView;
import org.greenrobot.eventbus.EventBus;
import unnamed.LayoutHelper;
import unnamed.MemberPrivilegeView;
import unnamed.StyledTextFactory;
import org.greenrobot.eventbus.Subscribe;
import unnamed.TabPagerLayout;
import unnamed.TextStyles;
import unnamed.VipBannerLayout;
import unnamed.VipPagerAdapter;
import unnamed.VipPriceClickListener;
import unnamed.DisplayUtil;

public class BecomeVIPActivity extends ActivityCommon {


    /**
     * Picks the tab from the user's VIP value: 0 opens level 1, 3 opens level 3, and any other
     * value, including 1, opens level 2.
     */
    public static void launch(Context context){
        if(UserMgr.currentUser.vip == 0)
            launchAtLevel(context,1);
        else  if(UserMgr.currentUser.vip == 3)
            launchAtLevel(context,3);
        else launchAtLevel(context,2);
    }

    /**
     * The level is 1-based, and onCreate subtracts one to get the tab index, so level 3 selects
     * the third tab.
     */
    public static void launchAtLevel(Context context,int level){
        Intent intent = new Intent();
        intent.setClass(context, BecomeVIPActivity.class);
        Bundle b = new Bundle();
        b.putInt("level", level);
        intent.putExtras(b);
        context.startActivity(intent);
    }
    TabPagerLayout pager;

    @Override
    protected void onSetupTitleBar() {
        LayoutHelper.showMessage(this,titleBar, "开通VIP");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        restoreContentView();
        // Without extras the tab index defaults to 1, which is the VIP2 tab.
        Bundle b = this.getIntent().getExtras();
        if(b != null)
            level = b.getInt("level")-1;
        else level = 1;

        // Paired with the call in onDestroy; the handlers marked @Subscribe below receive the result
        // events.
        EventBus.getDefault().register(this);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Zero-based tab index: set from the intent in onCreate, saved from the pager in onPause and
     * applied in setupPager.
     */
    int level;

    /**
     * Discards any previous pager, so each status result replaces all three pages. The banner has
     * three cases: if recharge is already possible it is shown now; if enableCount is below zero
     * (no result yet) the state is requested and the MoneyAbleToAdd10ResultEvent handler decides;
     * otherwise the banner stays off.
     */
    void setupPager(){
        contentLayout.removeAllViews();
        pager = new TabPagerLayout(this, new String[]{"VIP1", "VIP2","VIP3"}, new VipPagerAdapter(this));
        pager.setBackgroundColor(Color.WHITE);
        pager.setCurrentTab(level);
        contentLayout.addView(pager, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));

        if(ChargeGoldActivity.isAbleToRecharge())
            setBannerVisible(true);
        else if(ChargeGoldActivity.enableCount < 0) {
            MoneyManager.MoneyAbleToAdd10();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so coming back from another screen refetches the status and
        // rebuilds the pager.
        VIPManager.VIPStatus();
    }

    /**
     * Remembered so that pages built after setBannerVisible, in buildLevelPage, also include the
     * banner.
     */
    boolean hasBanner = false;

    // Inserts or removes the banner right below the top divider of every level page.
    void setBannerVisible(boolean visible) {
        hasBanner = visible;
        for(int i=0;i<3;i++) {
            // Pages not built yet are null and are skipped; they pick up hasBanner when
            // buildLevelPage creates them.
            ScrollView page = (ScrollView) pager.pages[i];
            if (page != null) {
                LinearLayout popular = (LinearLayout) page.getChildAt(0);
                // Child 0 is the divider that buildLevelPage adds first, so a banner, when
                // present, is child 1. The instanceof checks keep repeated calls from adding a
                // second banner.
                View header = popular.getChildAt(1);
                if (visible) {
                    if (!(header instanceof VipBannerLayout)) {
                        VipBannerLayout view = new VipBannerLayout(this,2130837657);
                        popular.addView(view, 1, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                    }
                } else {
                    if (header instanceof VipBannerLayout) {
                        popular.removeView(header);
                    }
                }
            }
        }

    }

    @Subscribe
    public void onEventMainThread(MoneyAbleToAdd10ResultEvent ret) {
        if (ret.isSuccess()) {
            // Stored in the static field shared with ChargeGoldActivity, so later setupPager calls
            // no longer need to request it.
            ChargeGoldActivity.enableCount = ret.sj_enable();
            setBannerVisible(ChargeGoldActivity.isAbleToRecharge());
        }
    }

    @Subscribe
    public void onEventMainThread(VIPStatusInfoResultEvent ret) {
        if (ret.isSuccess()) {
            VIPManager.vipStatus = ret.item;
            setupPager();
        } else {
            showTip(ret.GetMsg());
        }
    }

    @Override
    protected void onPause() {
        // Saves the tab before leaving so the pager rebuilt on the next status result reopens on
        // it.
        if (pager != null)
            level = pager.getCurrentTab();
        super.onPause();
    }

    /**
     * level2 is compared with the user's vip value and with 3, so it is the 1-based level, not the
     * tab index. Inside the ScrollView the order is: divider, optional banner, price rows,
     * divider, then the privilege view.
     */
    public ScrollView buildLevelPage(int level2) {
        ScrollView layout = new ScrollView(this);
        layout.setVerticalScrollBarEnabled(false);
        layout.setScrollBarSize(0);
        layout.setBackgroundColor(Color.parseColor("#f0f0f0"));
        LinearLayout popular = new LinearLayout(this);
        popular.setOrientation(LinearLayout.VERTICAL);
        layout.addView(popular);
        addDivider(popular, Color.parseColor("#cccccc"), 0.5f, 0, 12);
        if (hasBanner) {
            popular.addView(new VipBannerLayout(this,2130837657), new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        }
        LinearLayout pad = new LinearLayout(this);
        pad.setBackgroundColor(Color.WHITE);
        pad.setOrientation(LinearLayout.VERTICAL);
        popular.addView(pad, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        pad.setPadding(DisplayUtil.dpToPx(12), 0, 0, 0);


        // Indexed by price slot i. Slot 0 has no badge because the check below needs a value above
        // 0, and the level-3 page shows no badges at all.
        int[] vipColors = new int[]{0,2130838178,2130838186};
        int[] icons = new int[]{2130838164,2130838165,2130838163};
        VIPPriceInfo[] vipPriceInfos = VIPManager.vipStatus.priceOfLevel(level2);
        for(int i=0;i<vipPriceInfos.length;i++){
            // Skipped slots keep their index, so icons, badges and the click listener's index all
            // refer to the price slot, not to the visible row position.
            if(vipPriceInfos[i] == null || vipPriceInfos[i].money == 0)
                continue;
            LinearLayout item = new LinearLayout(this);
            item.setOrientation(LinearLayout.HORIZONTAL);
            item.setGravity(Gravity.CENTER_VERTICAL);
            item.setPadding(0, 0, DisplayUtil.dpToPx(12), 0);
            pad.addView(item, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DisplayUtil.dpToPx(60)));
            View icon = new View(this);
            icon.setBackgroundResource(icons[i]);
            item.addView(icon, new LinearLayout.LayoutParams(DisplayUtil.dpToPx(44), DisplayUtil.dpToPx(32)));
            LinearLayout.LayoutParams priceParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            priceParam.leftMargin = DisplayUtil.dpToPx(6);
            item.addView(TextStyles.createTextView(this, 4, vipPriceInfos[i].money+"元"), priceParam);

            if (vipColors[i] > 0 && level2 != 3) {

                AssetImageView vip = new AssetImageView(this,vipColors[i]);
                LinearLayout.LayoutParams vipParams = new LinearLayout.LayoutParams(DisplayUtil.dpToPx(21), DisplayUtil.dpToPx(16));
                vipParams.leftMargin = DisplayUtil.dpToPx(4);


                item.addView(vip, vipParams);

            }

            String desc = vipPriceInfos[i].info;
            // Example: gift_day 30 with info "X" gives "赠送30天，X"; with an empty result no
            // description view is added.
            if(vipPriceInfos[i].gift_day > 0)
                desc = "赠送"+vipPriceInfos[i].gift_day+"天，" +desc;
            if (desc.length() > 0) {


                LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                textParams.leftMargin = DisplayUtil.dpToPx(6);
                item.addView(TextStyles.createTextViewWithSize(this,12, Color.RED,desc), textParams);
            }

            // A zero-width spacer with weight 1 takes up the free width and pushes the button to
            // the right edge.
            item.addView(new View(this), new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1));
            TextView button = StyledTextFactory.createRedLabel(this, "开通");
            // Status 1 means open, 2 upgrade and 3 renew, and it is passed to the click listener.
            // For a user at vip 2: the level 2 page renews (3), level 3 upgrades (2), and level 1
            // is disabled. A user at vip 1 on the level 1 page, or at vip 0 on any page, keeps
            // "开通" with status 1.
            int enableStatus = 1;
            if(UserMgr.currentUser.vip == level2 && UserMgr.currentUser.vip > 1){
                button.setText("续费");
                enableStatus = 3;
            }else if (UserMgr.currentUser.vip > level2) {
                button.setEnabled(false);
            } else if (UserMgr.currentUser.vip < level2 && UserMgr.currentUser.vip > 0) {
                button.setText("升级");
                enableStatus = 2;
            }
            button.setOnClickListener(new VipPriceClickListener(this,level2,enableStatus,i));
            item.addView(button, new LinearLayout.LayoutParams(DisplayUtil.dpToPx(60), DisplayUtil.dpToPx(30)));


            // Dividers follow array position, and the last slot gets none here; the full-width
            // divider after the loop closes the list.
            if (i < vipPriceInfos.length - 1)
                addSimpleDivider(pad, Color.parseColor("#cccccc"), 0.5f);
        }
        addSimpleDivider(popular, Color.parseColor("#cccccc"), 0.5f);
        MemberPrivilegeView memberPriv = new MemberPrivilegeView(this,level2);
        LinearLayout.LayoutParams privParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        privParams.topMargin = DisplayUtil.dpToPx(12);
        popular.addView(memberPriv, privParams);
        return layout;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Closes this screen only when an activity it started returns RESULT_OK.
        if(resultCode == Activity.RESULT_OK)
            finish();
    }
}
