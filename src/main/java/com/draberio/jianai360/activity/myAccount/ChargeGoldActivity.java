/*
 * Shows the user's gold balance, the list of gold packages to buy and a shortcut row for becoming
 * VIP. Each onResume shows the balance and calls MoneyManager.MoneyAbleToAdd10(), and the result
 * event stores the shared enableCount. The same handler chooses between the compact package rows,
 * which have a gift value line, and the simple ones, swaps the recharge row for a banner when
 * recharge is possible, and rebuilds the package list. When the result flags a first package, a
 * button appears and a hint popup is pushed automatically once, remembered in AppPrefs.
 * BecomeVIPActivity also reads the static enableCount and isAbleToRecharge().
 */
package com.draberio.jianai360.activity.myAccount;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.draberio.jianai360.Entity.ChargeGoldMoney;
import com.draberio.jianai360.Event.MoneyAbleToAdd10ResultEvent;
import com.draberio.jianai360.Module.MoneyManager;
import com.draberio.jianai360.Module.UserMgr;
import com.draberio.jianai360.activity.ActivityBase;
import com.draberio.jianai360.activity.ActivityCommon;

import java.util.ArrayList;

import unnamed.AnimatedPopupView;
import unnamed.AppPrefs;
import unnamed.ChargeGoldAmountView;
import unnamed.ChargeGoldInnerClickListener;
import unnamed.ChargeGoldOptionAltClickListener;
import unnamed.ChargeGoldOptionClickListener;
import unnamed.DateUtils;
import unnamed.DisplayUtil;
import org.greenrobot.eventbus.EventBus;
import unnamed.ShowFirstPackageHintClickListener;
import unnamed.HongBaoRainOpenClickListener;
import unnamed.StyledTextFactory;
import org.greenrobot.eventbus.Subscribe;
import unnamed.TextStyles;
import unnamed.VipBannerLayout;
import unnamed.BecomeVipClickListener;

public class ChargeGoldActivity extends ActivityCommon {
    /**
     * Cleared on each resume and set to true only when the latest recharge result flags a first
     * package.
     */
    public static boolean firstPackage = false;


    /**
     * enableCount is used as a time passed to DateUtils.secondsUntil. Recharge counts as possible
     * only while enableCount is positive and that time is still ahead, so the default -1 gives
     * false without calling DateUtils.
     */
    public static boolean isAbleToRecharge() {
        return enableCount > 0 && DateUtils.secondsUntil((long) enableCount) > 0;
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
    
    /**
     * True while recharge is possible. It selects the taller rows from buildPackageItem instead of
     * those from buildSimpleItem.
     */
    boolean compact = false;

    /**
     * Stays -1 until the first successful MoneyAbleToAdd10 result. BecomeVIPActivity uses a
     * negative value to decide whether it must request one.
     */
    public static int enableCount = -1;
    LinearLayout rechargeRow;
    View firstPackageButton;

    /**
     * Popup with a background image and a single button 15dp above its bottom edge; the button's
     * listener receives both the popup and the outer activity.
     */
    public class FirstPackageHint extends AnimatedPopupView{

        public FirstPackageHint(ActivityBase activity) {
            super(activity);

            setBackgroundResource(2130837658);
            setOrientation(LinearLayout.VERTICAL);
            setGravity(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);


            View button = new View(activity);
            button.setBackground(DisplayUtil.createResStateDrawable(2130837663,2130837664));
            LinearLayout.LayoutParams btnParams = new LinearLayout.LayoutParams(DisplayUtil.dpToPx(150),DisplayUtil.dpToPx(39));
            btnParams.bottomMargin =DisplayUtil.dpToPx(15);
            addView(button,btnParams);
            button.setOnClickListener(new ChargeGoldInnerClickListener(this,ChargeGoldActivity.this));
        }

        @Override
        public RelativeLayout.LayoutParams createLayoutParams()
        {
            // A fixed 280 x 416.5dp box, centered in its RelativeLayout parent.
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(DisplayUtil.dpToPx(280), DisplayUtil.dpToPx(416.5f));
            params.addRule(RelativeLayout.CENTER_IN_PARENT,1);
            return params;
        }

    }

    TextView balanceText;
    LinearLayout packageList;
    ArrayList<ChargeGoldMoney> goldMoneyList;
    VipBannerLayout bannerView = null;

    /**
     * The recharge row and the banner are exclusive: visible hides the row and adds one banner,
     * hidden shows the row and removes the banner. A non-null bannerView marks the banner as
     * present, so repeated calls never add two.
     */
    void setHintVisible(boolean visible) {
        rechargeRow.setVisibility(visible ? View.GONE : View.VISIBLE);
        if (!visible) {
            if (bannerView != null) {
                contentLayout.removeView(bannerView);
                bannerView = null;
            }
        } else {
            if (bannerView == null) {
                bannerView = new VipBannerLayout(this,2130837655);
                // Index 2 skips the balance row and the divider after it, placing the banner where
                // the recharge row sits.
                contentLayout.addView(bannerView, 2, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            }
        }
    }



    @Override
    protected void onSetupContent() {
        //balance line
        LinearLayout balance = new LinearLayout(this);
        balance.setBackgroundColor(Color.WHITE);
        balance.setGravity(Gravity.CENTER_VERTICAL);
        balance.setPadding(DisplayUtil.dpToPx(16), 0, DisplayUtil.dpToPx(12), 0);
        // Children are added in this order: balance row, divider, recharge row, divider, package
        // list, divider, VIP row, divider. setHintVisible's index 2 counts on the first two.
        contentLayout.setPadding(0, 0, 0, DisplayUtil.dpToPx(20));
        contentLayout.addView(balance, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DisplayUtil.dpToPx(60)));
        balance.addView(TextStyles.createTextView(this, 40, "金币余额： "), new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        balanceText = TextStyles.createTextView(this, 78, "");
        balance.addView(balanceText, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));

        //first package
        firstPackageButton = new View(this);
        firstPackageButton.setBackground(DisplayUtil.createResStateDrawable(2130837665,2130837666));
        balance.addView(firstPackageButton,new LinearLayout.LayoutParams(DisplayUtil.dpToPx(120),DisplayUtil.dpToPx(30)));

        firstPackageButton.setOnClickListener(new ShowFirstPackageHintClickListener(this));

        // Hidden until a recharge result reports a first package.
        firstPackageButton.setVisibility(View.GONE);

        addSimpleDivider(contentLayout, Color.parseColor("#cccccc"), 0.5f);
        rechargeRow = new LinearLayout(this);
        rechargeRow.setGravity(Gravity.CENTER_VERTICAL);
        rechargeRow.setBackgroundColor(Color.WHITE);
        // Stays hidden until setHintVisible(false) runs on a recharge result.
        rechargeRow.setVisibility(View.GONE);
        LinearLayout.LayoutParams rechargeParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DisplayUtil.dpToPx(60));
        rechargeParams.topMargin = DisplayUtil.dpToPx(12);
        contentLayout.addView(rechargeRow, rechargeParams);
        TextView tile = TextStyles.createStyledTextView(this, 2, "充值金币", Gravity.CENTER);
        tile.setBackground(createRoundedDrawable(Color.parseColor("#10caa5"), 19.5f));
        LinearLayout.LayoutParams tileParams = new LinearLayout.LayoutParams(DisplayUtil.dpToPx(139), DisplayUtil.dpToPx(39));
        // A negative left margin of half the 39dp height pushes the left rounded end past the
        // edge, so only the right end shows rounded.
        tileParams.leftMargin = -DisplayUtil.dpToPx(19.5f);
        rechargeRow.addView(tile, tileParams);

        addSimpleDivider(contentLayout, Color.parseColor("#cccccc"), 0.5f);
        packageList = new LinearLayout(this);
        packageList.setBackgroundColor(Color.WHITE);
        packageList.setOrientation(LinearLayout.VERTICAL);
        LinearLayout.LayoutParams packetParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        contentLayout.addView(packageList, packetParams);
        addDivider(contentLayout, Color.parseColor("#cccccc"), 0.5f, 0, 12);
        LinearLayout buyVipLayout = new LinearLayout(this);
        buyVipLayout.setBackgroundColor(Color.WHITE);
        LinearLayout.LayoutParams vipParams = new LinearLayout.LayoutParams( LinearLayout.LayoutParams.MATCH_PARENT, DisplayUtil.dpToPx(60) );
        contentLayout.addView(buyVipLayout, vipParams);
        buyVipLayout.setOrientation(LinearLayout.HORIZONTAL);
        buyVipLayout.setGravity(Gravity.CENTER_VERTICAL);
        buyVipLayout.setPadding(DisplayUtil.dpToPx(12), 0, DisplayUtil.dpToPx(12), 0);
        buyVipLayout.addView(TextStyles.createTextView(this, 56, "开通VIP，尊享更多特权"), new LinearLayout.LayoutParams(0,LinearLayout.LayoutParams.WRAP_CONTENT,1));
        TextView buyVip = TextStyles.createStyledTextView( this, 7,"立即开通" , Gravity.CENTER);
        buyVip.setBackground( createRoundedDrawable( Color.parseColor("#ff5418"), 2.5f) );
        buyVip.setOnClickListener(new BecomeVipClickListener(this));
        buyVipLayout.addView(buyVip,new LinearLayout.LayoutParams(DisplayUtil.dpToPx(80), DisplayUtil.dpToPx(30)));

        addSimpleDivider(contentLayout, Color.parseColor("#cccccc"), 0.5f);
    }


    /**
     * Needs goldMoneyList, which the result handler sets just before calling this. The layout
     * params are rebuilt on each call because compact can change between results: compact rows are
     * 60dp with 30dp icons, simple rows 48dp with 21dp icons. Every row but the last is followed
     * by an addDivider call; the last gets a simple divider.
     */
    void refreshPackages() {

        itemParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,DisplayUtil.dpToPx(compact ? 60 : 48));
        iconParams = new LinearLayout.LayoutParams(DisplayUtil.dpToPx(compact ? 30 : 21), DisplayUtil.dpToPx(compact ? 30 : 21));
        iconParams.rightMargin = DisplayUtil.dpToPx(4);


        packageList.removeAllViews();
        for(int i=0;i<goldMoneyList.size();i++) {
            if(!compact)
                packageList.addView(buildSimpleItem(goldMoneyList.get(i)),itemParams);
            else packageList.addView(buildPackageItem(goldMoneyList.get(i)),itemParams);
            if(i < goldMoneyList.size() -1 )
                addDivider(packageList, Color.parseColor("#cccccc"), 0.5f, 12, 0);
            else addSimpleDivider(packageList, Color.parseColor("#cccccc"), 0.5f);
        }
    }



    @Override
    protected void onResume() {
        super.onResume();
        // Cleared here so a first-package flag from an earlier result does not survive until the
        // new result arrives.
        firstPackage = false;
        balanceText.setText(UserMgr.currentUser.GoldStr()+"金币");
        // The answer arrives as a MoneyAbleToAdd10ResultEvent in the handler below.
        MoneyManager.MoneyAbleToAdd10();
    }

    @Subscribe
    public void onEventMainThread(MoneyAbleToAdd10ResultEvent ret) {
        // BecomeVIPActivity also requests this result, and each registered subscriber receives it.
        // This check skips the rebuild unless DisplayUtil.getActivity() is this activity.
        if(DisplayUtil.getActivity() != this)
            return;
        if (ret.isSuccess()) {
            enableCount = ret.sj_enable();
            // Both values come from the enableCount just stored, so the row style and the banner
            // switch together.
            compact = isAbleToRecharge();
            setHintVisible(isAbleToRecharge());
            goldMoneyList = ret.getGoldMoney();
            refreshPackages();
            if(ret.isfrist()==1) {
                firstPackageButton.setVisibility(View.VISIBLE);
                // The hint pops up automatically only while this preference is unset, and
                // showFirstPackageHint sets it.
                if(!AppPrefs.getInstance().getBoolean("showFirstPackageHint"))
                    showFirstPackageHint();
                firstPackage = true;
            }
            else {
                firstPackageButton.setVisibility(View.GONE);
            }
        } else {
            showTip(ret.GetMsg());
        }
    }

    int iconForGold(int gold){
        // Packages of 10000 gold or more get the second icon; the same threshold picks the "大红包"
        // label in buildPackageItem.
        return gold >= 10000 ? 2130837671 : 2130837670;
    }

    LinearLayout.LayoutParams itemParams;
    LinearLayout.LayoutParams iconParams;
    LinearLayout.LayoutParams wrapParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);
    LinearLayout.LayoutParams priceParams = new LinearLayout.LayoutParams(DisplayUtil.dpToPx(65),DisplayUtil.dpToPx(30));
    LinearLayout.LayoutParams weightParams = new LinearLayout.LayoutParams(0,LinearLayout.LayoutParams.WRAP_CONTENT,1);
    TextView activityRuleButton;

    TextView buildGiftText(int gift){
        return TextStyles.createTextViewWithSize(this, 14.0f,Color.RED,"(优惠赠送"+gift+"金币)");
    }
    /**
     * Compact row: an icon, a title line with the gold amount and an optional gift, a second line
     * with the gift value, then a price button.
     */
    LinearLayout buildPackageItem(ChargeGoldMoney money){
        LinearLayout row = new LinearLayout(this);
        row.setGravity(Gravity.CENTER_VERTICAL);
        int price = money.money;

        row.setPadding(DisplayUtil.dpToPx(12),0,DisplayUtil.dpToPx(12),0);

        View icon = new View(this);
        icon.setBackgroundResource(iconForGold(money.gold));
        row.addView(icon, iconParams);

        LinearLayout info = new LinearLayout(this);
        info.setGravity(Gravity.CENTER_VERTICAL);
        row.addView(info, weightParams);

        info.setOrientation(LinearLayout.VERTICAL);

        LinearLayout.LayoutParams row2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);
        LinearLayout titleRow = new LinearLayout(this);
        titleRow.setGravity(Gravity.CENTER_VERTICAL);
        info.addView(titleRow, wrapParams);

        titleRow.addView(TextStyles.createTextView(this, 4, money.gold+"金币"),row2);
        if(money.gift > 0)
        {
            LinearLayout.LayoutParams row3 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);
            titleRow.addView(buildGiftText(money.gift),row3);
        }
        LinearLayout presentRow = new LinearLayout(this);
        presentRow.setGravity(Gravity.CENTER_VERTICAL);
        presentRow.addView(TextStyles.createTextView(this, 12, "赠送价值"), wrapParams);
        // Integer arithmetic, price * goldRate / 20. With goldRate 10, a price of 30 gives 15 and
        // a price of 25 gives 12, because the remainder is dropped.
        presentRow.addView(TextStyles.createTextView(this, 14, price*goldRate/20+"金币"), wrapParams);
        presentRow.addView(TextStyles.createTextView(this, 12, money.gold>=10000 ? "大红包" : "红包"), wrapParams);

        LinearLayout.LayoutParams row3 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);
        row3.topMargin = DisplayUtil.dpToPx(4);
        info.addView(presentRow,row3);

        TextView button = StyledTextFactory.createOrangeLabel(this, "￥"+price);
        row.addView(button, priceParams);
        button.setOnClickListener(new ChargeGoldOptionClickListener(this,money));


        return row;
    }

    /**
     * Simple row: a fixed icon, the gold amount with optional gift text, and a price button whose
     * click listener differs from the compact row's.
     */
    LinearLayout buildSimpleItem(ChargeGoldMoney money){
        LinearLayout row = new LinearLayout(this);
        row.setGravity(Gravity.CENTER_VERTICAL);
        int price = money.money;

        row.setPadding(DisplayUtil.dpToPx(12),0,DisplayUtil.dpToPx(12),0);

        View icon = new View(this);
        icon.setBackgroundResource(2130837885);
        row.addView(icon,iconParams);

        LinearLayout info = new LinearLayout(this);
        info.setGravity(Gravity.CENTER_VERTICAL);
        row.addView(info,weightParams);
        LinearLayout.LayoutParams r1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);
        info.addView(TextStyles.createTextView(this, 4, money.gold+"金币"), r1);
        if(money.gift > 0)
        {
            LinearLayout.LayoutParams r2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);
            info.addView(buildGiftText(money.gift),r2);
        }
        TextView button = StyledTextFactory.createOrangeLabel(this, "￥"+price);
        row.addView(button, priceParams);
        button.setOnClickListener(new ChargeGoldOptionAltClickListener(this,money));


        return row;
    }

    /**
     * Read only by the gift value line in buildPackageItem.
     */
    public int goldRate = 10;

    @Override
    protected void onSetupTitleBar() {
        // The title-bar rule button is created hidden.
        activityRuleButton = addTitleButton("金币充值","活动说明",88);
        activityRuleButton.setOnClickListener(new HongBaoRainOpenClickListener(this));
        activityRuleButton.setVisibility(View.GONE);
    }


    /**
     * Storing the preference stops onEventMainThread from pushing the hint again on its own.
     */
    public void showFirstPackageHint(){
        pushPage(new FirstPackageHint(this));
        AppPrefs.getInstance().putBoolean("showFirstPackageHint", true);
    }

    /**
     * Static helper that pushes an amount view onto the given ChargeGoldBaseActivity's page stack,
     * built from the money value and the fixed cost label.
     */
    public static void showCostDialog(ChargeGoldBaseActivity baseActivity,double money,String action){

        ChargeGoldAmountView dialog = new ChargeGoldAmountView(baseActivity,money,"本次需要花费");
        baseActivity.pushPage(dialog);

    }

}
