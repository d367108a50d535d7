/*
 * Builds and runs a screen for buying VIP membership, where mode 1 opens, mode 2 upgrades and mode
 * 3 renews at a given level and duration index. onSetupTitleBar loads mode, level and duration,
 * and initViews then stacks sections into contentLayout: an optional upgrade-credit banner, the
 * member's current VIP rows, the order rows, the payment choices and a zero-cost upgrade button.
 * refreshPrice fills the order rows from VIPManager.vipStatus prices, counted in gold coins, and
 * shows either the payment list or the upgrade button. Payment results arrive as EventBus events,
 * which replace the content with a success message and let exitApp report RESULT_OK.
 */
package com.draberio.jianai360.activity.myAccount;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.draberio.jianai360.R;
import com.draberio.jianai360.Entity.City;
import com.draberio.jianai360.Entity.ServerUserInfo;
import com.draberio.jianai360.Entity.VIP1StatusProvinceInfo;
import com.draberio.jianai360.Entity.VIPStatusInfo;
import com.draberio.jianai360.Event.MoneyHowToPayBankResultEvent;
import com.draberio.jianai360.Event.PayVipByAccountResultEvent;
import com.draberio.jianai360.Module.UserMgr;
import com.draberio.jianai360.Module.VIPManager;
import com.draberio.jianai360.activity.ActivityBase;

import unnamed.LabeledRow;
import unnamed.AssetImageView;
import unnamed.CustomerServiceOpener;
import unnamed.BuyVipClickListener;
import unnamed.AliPayClickListener;
import unnamed.WeChatPayClickListener;
import unnamed.VipBankHelpClickListener;
import unnamed.VipPayOpenClickListener;
import unnamed.VipAccountPayClickListener;
import unnamed.VipProvinceClickListener;
import unnamed.VipDurationClickListener;
import unnamed.VipTabClickListener;
import unnamed.VipProvinceList;
import unnamed.MemberPrivilegeView;
import unnamed.LayoutHelper;
import unnamed.TextStyles;
import unnamed.AppPrefs;
import unnamed.DateUtils;
import unnamed.DisplayUtil;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import android.view.Gravity;

/**
 * contentLayout, titleBar, the divider and button helpers, showTip and the loading dialog come
 * from the base classes, not from this class.
 */
public class BecomeVIP2Activity
  extends ChargeGoldBaseActivity
{
  /**
   * Created only by addProvinceSelector, so it stays null unless a level 1 purchase is made in
   * open mode.
   */
  public LabeledRow provinceView;
  /**
   * VIP level being bought; it also selects the price table in refreshPrice and the privilege list
   * shown after payment.
   */
  public int level = 2;
  /**
   * An index, not a month count: it selects VIPManager.vipDurations[months] for the label and
   * priceOfLevel(level)[months] for the price, so it must stay within both arrays.
   */
  public int months = 2;
  /**
   * 1 opens, 2 upgrades and 3 renews, matching the titles from getActionName.
   */
  int mode = 0;
  /**
   * Whole days left on the current VIP, clamped at 0, used for the mode 2 credit and its banner
   * text.
   */
  int remainDays = 0;
  /**
   * planText and priceText are empty until refreshPrice fills them; goldText shows the account
   * balance in the payment list.
   */
  TextView planText;
  TextView priceText;
  TextView goldText;
  /**
   * Exists only in mode 2, and refreshPrice only touches it in that mode.
   */
  TextView discountText;
  LinearLayout orderContainer;
  /**
   * payLayout and upgradeLayout are never visible together; refreshPrice picks one from the price.
   */
  LinearLayout payLayout;
  LinearLayout upgradeLayout;
  
  /**
   * The "time" extra carries the duration index stored in months, not a number of months. The
   * caller gets RESULT_OK only through exitApp after a payment succeeds.
   */
  public static void start(ActivityBase paramActivityBase, int level, int mode, int month, int code)
  {
    Intent localIntent = new Intent();
    localIntent.setClass(paramActivityBase, BecomeVIP2Activity.class);
    Bundle localBundle = new Bundle();
    localBundle.putInt("level", level);
    localBundle.putInt("mode", mode);
    localBundle.putInt("time", month);
    localIntent.putExtras(localBundle);
    paramActivityBase.startActivityForResult(localIntent, code);
  }
  
  /**
   * Upgrade credit in gold coins, computed by initViews in mode 2 and subtracted by refreshPrice.
   */
  int discount = 0;
  /**
   * Set by onPaySuccess and read by exitApp to choose the activity result.
   */
  boolean paySuccess = false;
  
  /**
   * initViews runs right after super.onCreate, so mode and level must already hold their intent
   * values; onSetupTitleBar is what loads them.
   */
  @Override
  protected void onCreate(Bundle paramBundle)
  {
    super.onCreate(paramBundle);
    initViews();
    
    // Paired with EventBus.getDefault().unregister(this) in onDestroy; keep the two calls balanced.
    EventBus.getDefault().register(this);
  }
  
  @Override
  protected void onDestroy()
  {
    super.onDestroy();
    
    EventBus.getDefault().unregister(this);
  }
  
  /**
   * With extras, each value comes straight from the bundle, where a missing key reads as 0.
   * Without extras, level becomes the user's current VIP level, mode becomes 3 when that level is
   * above 1 and otherwise keeps its prior value, and the duration index resets to 2.
   */
  void initModeAndLevel()
  {
    Bundle localBundle = getIntent().getExtras();
    if (localBundle != null)
    {
      this.level = localBundle.getInt("level");
      this.mode = localBundle.getInt("mode");
      this.months = localBundle.getInt("time");
    }
    else
    {
      Log.e("initModeAndLevel", "no set");
      this.level = UserMgr.currentUser.vip;
      if ((UserMgr.currentUser.vip == this.level) && (UserMgr.currentUser.vip > 1))
      {
        this.mode = 3;
      }
      else if (UserMgr.currentUser.vip < this.level)
      {
        this.mode = 2;
      }
      this.months = 2;
    }
  }
  
  /**
   * Clearing first lets onResume rebuild the page from scratch. The sections are added top to
   * bottom in the order they appear on screen.
   */
  void initViews()
  {
    this.contentLayout.removeAllViews();
    this.contentLayout.setGravity(Gravity.LEFT);
    // A VIP1 member with vipYear above 0 gets a flat credit of 500 coins. Otherwise the credit is
    // computed only when vip_type is 0; for other types it stays at its prior value.
    if (this.mode == 2)
    {
      // upgrade credit in gold coins (10 coins per yuan)
      if ((VIPManager.vipStatus.vip == 1) && (UserMgr.currentUser.vipYear > 0)) {
        this.discount = 500;
      }
      else
      {
        // A past end time gives zero or negative days, which is clamped to 0 so it yields no
        // credit.
        this.remainDays = DateUtils.daysUntil(VIPManager.vipStatus.vip_endtime);
        if (this.remainDays <= 0) {
          this.remainDays = 0;
        }
        if (VIPManager.vipStatus.vip_type == 0)
        {
          // Prorates the VIP2 plan at index 2 over 365 days, and integer division truncates before
          // the multiply by 10. For example, 100 days on a 300-yuan plan gives 30000/365 = 82, so
          // 820 coins, capped at ten times the VIP3 plan price at index 2.
          this.discount = (this.remainDays * VIPManager.vipStatus.vip2Prices[2].money / 365 * 10);
          if (this.discount > VIPManager.vipStatus.vip3Prices[2].money * 10) {
            this.discount = (VIPManager.vipStatus.vip3Prices[2].money * 10);
          }
        }
      }
      // The banner appears only when there is a credit. The flat text is used unless the current
      // VIP level is 2, in which case the banner gives the days left and the credit in yuan, so
      // 820 coins reads as 82.
      if (this.discount > 0)
      {
        LinearLayout.LayoutParams localLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DisplayUtil.dpToPx(30.0F));
        String str = "直接升级至12个月VIP" + this.level + "，可优惠50元（500金币）";
        if (VIPManager.vipStatus.vip == 2) {
          str = "VIP2剩余" + this.remainDays + "天，升级可优惠" + this.discount / 10 + "元";
        }
        TextView localTextView = TextStyles.createTextView(this, 30, str);
        localTextView.setBackgroundColor(Color.parseColor("#aab8dd"));
        localTextView.setPadding(DisplayUtil.dpToPx(12.0F), 0, 0, 0);
        localTextView.setGravity(Gravity.CENTER_VERTICAL);
        this.contentLayout.addView(localTextView, localLayoutParams);
      }
    }
    // Open mode has no existing membership to list.
    if (this.mode != 1) {
      addCurrentVipInfo();
    }
    // The sections must exist before refreshPrice runs, because it needs goldText, planText,
    // priceText, payLayout and upgradeLayout. Earlier calls, such as selectProvince from
    // addCurrentVipInfo, stop at refreshPrice's null check.
    addOrderSection();
    addBottomSections();
    refreshPrice();
  }
  
  /**
   * On success it constructs a CustomerServiceOpener for this activity; on failure it shows the
   * event's message as a tip.
   */
  @Subscribe
  public void onEventMainThread(MoneyHowToPayBankResultEvent paramMoneyHowToPayBankResultEvent)
  {
    if (paramMoneyHowToPayBankResultEvent.isSuccess()) {
      new CustomerServiceOpener(this);
    } else {
      showTip(paramMoneyHowToPayBankResultEvent.GetMsg());
    }
  }
  
  /**
   * A zero-width view with weight 1 takes up the leftover width, which pushes the views added
   * after it to the right edge.
   */
  void addSpacer(LinearLayout paramLinearLayout)
  {
    View localView = new View(this);
    LinearLayout.LayoutParams localLayoutParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1.0F);
    paramLinearLayout.addView(localView, localLayoutParams);
  }
  
  /**
   * At level 1, a renewal reads the province of the VIP1 entry picked by selectedIndex, and other
   * modes read provinceInfo. Every other level returns 0.
   */
  public int getSelectedProvince()
  {
    return this.level == 1 ? this.mode == 3 ? VIPManager.vipStatus.vip1s[this.selectedIndex].province : this.provinceInfo.province : 0;
  }
  
  /**
   * Builds a header, then a white list with one 48dp row per enabled payment channel, each ending
   * in an arrow, then help text and an optional contact link.
   */
  void addPaymentSection()
  {
    this.payLayout = new LinearLayout(this);
    this.payLayout.setOrientation(LinearLayout.VERTICAL);
    this.contentLayout.addView(this.payLayout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
    LinearLayout.LayoutParams localLayoutParams1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DisplayUtil.dpToPx(44.0F));
    TextView localTextView = TextStyles.createStyledTextView(this, 12, "选择支付方式：", 19);
    localTextView.setPadding(DisplayUtil.dpToPx(12.0F), 0, 0, 0);
    this.payLayout.addView(localTextView, localLayoutParams1);
    addSimpleDivider(this.payLayout, Color.parseColor("#cccccc"), 0.5F);
    LinearLayout localLinearLayout1 = new LinearLayout(this);
    localLinearLayout1.setOrientation(LinearLayout.VERTICAL);
    localLinearLayout1.setBackgroundColor(-1);
    this.payLayout.addView(localLinearLayout1, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
    LinearLayout.LayoutParams localLayoutParams2 = new LinearLayout.LayoutParams(DisplayUtil.dpToPx(26.0F), DisplayUtil.dpToPx(26.0F));
    localLayoutParams2.leftMargin = DisplayUtil.dpToPx(12.0F);
    LinearLayout.LayoutParams localLayoutParams3 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
    localLayoutParams3.leftMargin = DisplayUtil.dpToPx(14.0F);
    LinearLayout.LayoutParams localLayoutParams4 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DisplayUtil.dpToPx(48.0F));
    
    // A channel shows only when its stored int is above 0, so a missing key (read as 0) hides it.
    boolean showBank = AppPrefs.getInstance().getInt("h5ShowBank", 0) > 0;
    boolean showWX = AppPrefs.getInstance().getInt("h5ShowWX", 0) > 0;
    boolean showZFB = AppPrefs.getInstance().getInt("h5ShowZFB", 0) > 0;
    
    // Icons and labels are paired by index, so bank transfer must stay last. Dropping it from the
    // icon array cuts the loop to three rows, and the fourth label goes unused.
    int[] arrayOfInt1 = { R.drawable.fit_goldico, R.drawable.pay_ic_zhifubao, R.drawable.pay_ic_weixin, R.drawable.money_bank_select };
    if (!showBank) {
      arrayOfInt1 = new int[] { R.drawable.fit_goldico, R.drawable.pay_ic_zhifubao, R.drawable.pay_ic_weixin };
    }
    String [] arrayOfString = { "账户余额", "支付宝", "微信", "银行转账" };
    for (int i = 0; i < arrayOfInt1.length; i++) {
      // Alipay and WeChat rows appear only when enabled by config
      if (((arrayOfInt1[i] != R.drawable.pay_ic_zhifubao) || (showZFB)) && ((arrayOfInt1[i] != R.drawable.pay_ic_weixin) || (showWX)))
      {
        LinearLayout localLinearLayout2 = new LinearLayout(this);
        localLinearLayout2.setGravity(Gravity.CENTER_VERTICAL);
        localLinearLayout2.setPadding(0, 0, DisplayUtil.dpToPx(12.0F), 0);
        localLinearLayout1.addView(localLinearLayout2, localLayoutParams4);
        // Rows 0 to 2 get a divider inset by 12, and the bank row gets a full-width one.
        if (i < 3) {
          addDivider(localLinearLayout1, Color.parseColor("#cccccc"), 0.5F, 12, 0);
        } else {
          addDivider(localLinearLayout1, Color.parseColor("#cccccc"), 0.5F, 0, 0);
        }
        AssetImageView thisView = new AssetImageView(this, arrayOfInt1[i]);
        localLinearLayout2.addView(thisView, localLayoutParams2);
        
        TextView thisText = TextStyles.createTextView(this, 4, arrayOfString[i]);
        localLinearLayout2.addView(thisText, localLayoutParams3);
        // Because this row always exists, goldText is set whenever this section is built, and
        // refreshPrice relies on that.
        if (i == 0)
        {
          String str1 = UserMgr.currentUser.GoldStr();
          String str2 = UserMgr.currentUser.QuanStr();
          this.goldText = TextStyles.createTextView(this, 12, str1 + "金币+" + str2 + "点券");
          this.goldText.setGravity(Gravity.RIGHT);
          localLinearLayout2.addView(this.goldText, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0F));
          localLinearLayout2.setOnClickListener(new BuyVipClickListener(this));
        }
        else if (i == 1)
        {
          addSpacer(localLinearLayout2);
          localLinearLayout2.setOnClickListener(new AliPayClickListener(this));
        }
        else if (i == 2)
        {
          addSpacer(localLinearLayout2);
          localLinearLayout2.setOnClickListener(new WeChatPayClickListener(this));
        }
        else if (i == 3)
        {
          TextView localTextView4 = TextStyles.createStyledTextView(this, 25, "（联系客服）", 19);
          LinearLayout.LayoutParams localLayoutParams7 = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0F);
          localLinearLayout2.addView(localTextView4, localLayoutParams7);
          VipBankHelpClickListener localVipBankHelpClickListener = new VipBankHelpClickListener(this);
          localLinearLayout2.setOnClickListener(localVipBankHelpClickListener);
        }
        addArrowRow(localLinearLayout2);
      }
    }
    TextView localTextView2 = TextStyles.createTextView(this, 5, "您在支付过程中遇到任何问题，请联系客服或拨打电话4000-000-000");
    LinearLayout.LayoutParams localLayoutParams5 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
    localLayoutParams5.rightMargin = DisplayUtil.dpToPx(12.0F);
    localLayoutParams5.leftMargin = DisplayUtil.dpToPx(12.0F);
    localLayoutParams5.topMargin = DisplayUtil.dpToPx(18.0F);
    this.payLayout.addView(localTextView2, localLayoutParams5);
    
    TextView localTextView3;
    // The extra contact link appears only together with the bank transfer row.
    if (showBank)
    {
        localTextView3 = TextStyles.createTextView(this, 27, "点击联系客服");
        localTextView3.setPadding(DisplayUtil.dpToPx(12.0F), DisplayUtil.dpToPx(5.0F), DisplayUtil.dpToPx(12.0F), 
    		      DisplayUtil.dpToPx(20.0F));
        this.payLayout.addView(localTextView3, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        localTextView3.setOnClickListener(new VipPayOpenClickListener(this));
    }
      
  }
  
  /**
   * This section replaces the payment list when the price comes to exactly zero; its button pays
   * through VipAccountPayClickListener.
   */
  void addUpgradeSection()
  {
    this.upgradeLayout = new LinearLayout(this);
    this.upgradeLayout.setOrientation(LinearLayout.VERTICAL);
    this.contentLayout.addView(this.upgradeLayout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
    this.upgradeLayout.setGravity(Gravity.CENTER_HORIZONTAL);
    this.upgradeLayout.setPadding(0, 0, 0, DisplayUtil.dpToPx(20.0F));
    TextView localTextView = TextStyles.createTextView(this, 33, "您本次升级花费0元，可直接升级");
    LinearLayout.LayoutParams localLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
    localLayoutParams.topMargin = DisplayUtil.dpToPx(18.0F);
    localLayoutParams.bottomMargin = DisplayUtil.dpToPx(10.0F);
    this.upgradeLayout.addView(localTextView, localLayoutParams);
    
    View thisText = addButton(this.upgradeLayout, "直接升级", 0, 12);
    thisText.setOnClickListener(new VipAccountPayClickListener(this));
  }
  
  /**
   * The payment list sits above the upgrade section, and both must be built before refreshPrice
   * toggles them.
   */
  void addBottomSections()
  {
    addPaymentSection();
    addUpgradeSection();
  }
  
  /**
   * Used only for level 1 purchases in open mode. provinceInfo starts as the user's own province
   * at price 300, provinceView shows that province with a prompt to confirm or change it, and taps
   * go to VipProvinceClickListener.
   */
  void addProvinceSelector(LinearLayout paramLinearLayout)
  {
    UserMgr.currentUser.city.GetProvinceName();
    this.provinceInfo = new VipProvinceList.ProvinceEntry();
    this.provinceInfo.price = 300;
    this.provinceInfo.province = UserMgr.currentUser.city.province;
    this.provinceView = new LabeledRow(this, "开通省份", "请选择", 15, 14);
    this.provinceView.setOnClickListener(new VipProvinceClickListener(this));
    paramLinearLayout.addView(this.provinceView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DisplayUtil.dpToPx(48.0F)));
    addDivider(paramLinearLayout, Color.parseColor("#cccccc"), 0.5F, 12, 0);
    this.provinceView.setValue(City.GetProvinceName(this.provinceInfo.province));
    TextView localTextView = TextStyles.createTextView(this, 27, "（请确认或重新选择）");
    this.provinceView.setCustomContent(localTextView);
  }
  
  /**
   * Appends a 7.5 by 14 dp right arrow and replaces the row background with a state drawable built
   * from transparent (0) and light grey, which overrides any background the row already had.
   */
  void addArrowRow(LinearLayout paramLinearLayout)
  {
    LinearLayout.LayoutParams localLayoutParams = new LinearLayout.LayoutParams(DisplayUtil.dpToPx(7.5F), DisplayUtil.dpToPx(14.0F));
    localLayoutParams.leftMargin = DisplayUtil.dpToPx(7.0F);
    AssetImageView localAssetImageView = new AssetImageView(this, R.drawable.arrowright);
    paramLinearLayout.addView(localAssetImageView, localLayoutParams);
    paramLinearLayout.setBackground(DisplayUtil.createColorStateDrawable(0, Color.parseColor("#cccccc")));
  }
  
  /**
   * One instance is passed to many addView calls in this class, so it should stay unchanged.
   */
  LinearLayout.LayoutParams wrapParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
  
  /**
   * Adds a 48dp row whose label takes the free width through weightParams, and returns the row so
   * the caller can append value views on the right. Passing true places an inset divider above the
   * row, which is used for every row after the first.
   */
  LinearLayout addRow(String paramString, LinearLayout paramLinearLayout, boolean paramBoolean)
  {
    if (paramBoolean) {
      addDivider(paramLinearLayout, Color.parseColor("#cccccc"), 0.5F, 12, 0);
    }
    LinearLayout localLinearLayout = new LinearLayout(this);
    localLinearLayout.setPadding(DisplayUtil.dpToPx(15.0F), 0, DisplayUtil.dpToPx(12.0F), 0);
    TextView localTextView = TextStyles.createTextView(this, 4, paramString);
    localLinearLayout.addView(localTextView, this.weightParams);
    localLinearLayout.setGravity(Gravity.CENTER_VERTICAL);
    paramLinearLayout.addView(localLinearLayout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DisplayUtil.dpToPx(48.0F)));
    return localLinearLayout;
  }
  
  /**
   * Builds the white order block: a province selector for level 1 in open mode, then a service row
   * and a price row whose texts are filled later by refreshPrice.
   */
  void addOrderSection()
  {
    this.orderContainer = new LinearLayout(this);
    this.orderContainer.setOrientation(LinearLayout.VERTICAL);
    this.orderContainer.setBackgroundColor(-1);
    this.contentLayout.addView(this.orderContainer, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
    if ((this.level == 1) && (this.mode == 1)) {
      addProvinceSelector(this.orderContainer);
    }
    LinearLayout localLinearLayout1 = addRow("购买服务", this.orderContainer, false);
    LinearLayout localLinearLayout2 = addRow("服务价格", this.orderContainer, true);
    // The tag sits before the plan text; any mode other than 1 or 2 shows the renew tag.
    if (this.mode != 1)
    {
      String str = "【续费VIP】";
      if (this.mode == 2) {
        str = "【升级VIP】";
      }
      TextView localTextView1 = TextStyles.createTextViewWithSize(this, 12.0F, Color.parseColor("#ff9000"), str);
      localLinearLayout1.addView(localTextView1, this.wrapParams);
    }
    if (this.mode == 2)
    {
      this.discountText = TextStyles.createTextViewWithSize(this, 12.0F, Color.parseColor("#ff9000"), "【已优惠】");
      localLinearLayout2.addView(this.discountText, this.wrapParams);
    }
    this.planText = TextStyles.createTextView(this, 12, "");
    localLinearLayout1.addView(this.planText, this.wrapParams);
    this.priceText = TextStyles.createTextView(this, 14, "");
    localLinearLayout2.addView(this.priceText, this.wrapParams);
    
    addSimpleDivider(this.orderContainer, Color.parseColor("#cccccc"), 0.5F);
    // Level 3 gets no arrow or duration listener, so its duration index stays as passed in.
    if (this.level != 3)
    {
      addArrowRow(localLinearLayout1);
      localLinearLayout1.setOnClickListener(new VipDurationClickListener(this));
    }
  }
  
  /**
   * Adds a 39dp row directly to contentLayout with the label and the formatted end date, followed
   * by a divider. It returns the row so a selection icon can be appended.
   */
  LinearLayout addExpiredRow(String paramString, int paramInt)
  {
    LinearLayout localLinearLayout = new LinearLayout(this);
    localLinearLayout.setGravity(Gravity.CENTER_VERTICAL);
    localLinearLayout.setBackgroundColor(-1);
    this.contentLayout.addView(localLinearLayout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DisplayUtil.dpToPx(39.0F)));
    TextView localTextView1 = TextStyles.createTextView(this, 12, paramString);
    localLinearLayout.addView(localTextView1, this.wrapParams);
    TextView localTextView2 = TextStyles.createTextView(this, 22, "（" + DateUtils.formatDate(paramInt) + "到期）");
    localLinearLayout.addView(localTextView2, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0F));
    localLinearLayout.setPadding(DisplayUtil.dpToPx(12.0F), 0, DisplayUtil.dpToPx(12.0F), 0);
    addSimpleDivider(this.contentLayout, Color.parseColor("#cccccc"), 0.5F);
    
    return localLinearLayout;
  }
  
  /**
   * Requires provinceIcons to be built and the index to be in range. The old icon is reset before
   * the new one is marked, so the first call with the same index works: 0 is reset, then 0 is
   * marked.
   */
  public void selectProvince(int paramInt)
  {
    this.provinceIcons[this.selectedIndex].setImageResource(R.drawable.selectbg_icon);
    this.provinceIcons[paramInt].setImageResource(R.drawable.btn_select);
    this.selectedIndex = paramInt;
    refreshPrice();
  }
  
  /**
   * Built only in renew mode for VIP1 members, and its entries are filled only when there is more
   * than one province.
   */
  ImageView[] provinceIcons;
  
  /**
   * VIP1 members outside open mode get one row per province with its end date, higher levels get a
   * single row, and level 0 gets nothing.
   */
  void addCurrentVipInfo()
  {
    VIPStatusInfo info = VIPManager.vipStatus;
    LinearLayout.LayoutParams thisParam = null;
    
    if ((info.vip == 1) && (this.mode != 1))
    {
	  if (this.mode == 3)
	  {
	    this.provinceIcons = new ImageView[info.vip1s.length];
	    thisParam = new LinearLayout.LayoutParams(DisplayUtil.dpToPx(16.0F), DisplayUtil.dpToPx(16.0F));
	  }
	  int j=0;
      for (VIP1StatusProvinceInfo localVIP1StatusProvinceInfo : info.vip1s)
      {
        String provinceName = City.GetProvinceName(localVIP1StatusProvinceInfo.province);
        LinearLayout localLinearLayout = addExpiredRow("您已开通" + provinceName + "VIP1", localVIP1StatusProvinceInfo.endtime);
        if(this.mode == 3)
        {
           // With a single province there is nothing to choose, and selectedIndex stays at 0,
           // pointing at that province.
           if (info.vip1s.length > 1){
             this.provinceIcons[j] = new ImageView(this);
             this.provinceIcons[j].setImageResource(R.drawable.selectbg_icon);
             localLinearLayout.addView(this.provinceIcons[j], thisParam);
             localLinearLayout.setOnClickListener(new VipTabClickListener(this,j));
           }
           j = j + 1;
        }
      }
      // Sets the initial highlight; the refreshPrice inside it returns early because the order
      // section is not built yet.
      if ((this.mode == 3) && (info.vip1s.length > 1)) {
        selectProvince(this.selectedIndex);
      }
    }
    else if (info.vip > 1) {
      addExpiredRow("您已开通VIP" + info.vip, info.vip_endtime);
    }
  }
  
  /**
   * The page is rebuilt only when empty, so a success screen stays in place. Prices are always
   * refreshed so the balance picks up changes made while the user was away.
   */
  @Override
  protected void onResume()
  {
    super.onResume();
    if (this.contentLayout.getChildCount() == 0)
    {
      this.contentLayout.removeAllViews();
      initViews();
    }
    refreshPrice();
  }
  
  public int price = 0;
  int discountAmount = 0;
  
  /**
   * Prices are in gold coins, 10 per yuan. For example, a 600-yuan plan is 6000 coins, and an
   * upgrade credit of 500 leaves 5500, shown as 550 yuan (5500 coins).
   */
  public void refreshPrice()
  {
    if ((this.goldText == null) || (this.planText == null) || (this.priceText == null)) {
      return;
    }
    String str1 = UserMgr.currentUser.GoldStr();
    String str2 = UserMgr.currentUser.QuanStr();
    this.goldText.setText(str1 + "金币+" + str2 + "点券");
    String str3 = "全国";
    // Level 1 renewals name the selected province, other level 1 modes leave the region blank, and
    // other levels say nationwide.
    if (this.level == 1) {
      str3 = this.mode == 3 ? City.GetProvinceName(VIPManager.vipStatus.vip1s[this.selectedIndex].province) : "";
    }
    String str4 = str3 + "VIP" + this.level + "(" + VIPManager.vipDurations[this.months] + "个月)";
    this.planText.setText(str4);
    this.price = (VIPManager.vipStatus.priceOfLevel(this.level)[this.months].money * 10);
    if (this.mode == 2)
    {
      this.discountAmount = 0;
      // A VIP2 member gets the credit on any duration; otherwise the credit applies only at
      // duration index 2.
      if (VIPManager.vipStatus.vip == 2) {
        this.discountAmount = this.discount;
      } else if (this.months == 2) {
        this.discountAmount = this.discount;
      }
      this.price -= this.discountAmount;
      
      this.discountText.setText("【已优惠" + this.discountAmount / 10 + "元】");
      // The tag disappears entirely when there is no credit.
      this.discountText.setVisibility(this.discountAmount > 0 ? View.VISIBLE : View.GONE);
    }
    this.priceText.setText(this.price / 10 + "元(" + this.price + "金币)");
    
    // Only an exact zero switches to the direct-upgrade section.
    if (this.price == 0)
    {
      this.payLayout.setVisibility(View.GONE);
      this.upgradeLayout.setVisibility(View.VISIBLE);
    }
    else
    {
      this.payLayout.setVisibility(View.VISIBLE);
      this.upgradeLayout.setVisibility(View.GONE);
    }
  }
  
  /**
   * Takes the place of the whole page with a result message and the privilege list for the bought
   * level.
   */
  void onPaySuccess(ServerUserInfo paramServerUserInfo)
  {
    this.paySuccess = true;
    // When null, as from onQueryFinished, the user's stored data stays unchanged.
    if (paramServerUserInfo != null)
    {
      UserMgr.currentUser.gold = paramServerUserInfo.gold;
      UserMgr.currentUser.caiFuZhi = paramServerUserInfo.caiFuZhi;
      UserMgr.currentUser.quanCount = paramServerUserInfo.quanCount;
      UserMgr.currentUser.vip = paramServerUserInfo.vip;
      UserMgr.currentUser.vipYear = paramServerUserInfo.vipYear;
      UserMgr.currentUser.grade = paramServerUserInfo.grade;
    }
    // Once the content is not empty, onResume will not rebuild the purchase page.
    this.contentLayout.removeAllViews();
    TextView localTextView = TextStyles.createStyledTextView(this, 31, "恭喜您，续费成功", 17);
    // The default text is the renewal message; open and upgrade modes replace it.
    if (this.mode == 1) {
      localTextView.setText("恭喜您，正式成为示例会员，可以享受以下特权\n快去寻找您的意中人，享受精彩的生活吧");
    } else if (this.mode == 2) {
      localTextView.setText("恭喜您成功升级到VIP" + this.level);
    }
    localTextView.setBackgroundColor(-1);
    localTextView.setPadding(0, DisplayUtil.dpToPx(19.0F), 0, DisplayUtil.dpToPx(19.0F));
    this.contentLayout.addView(localTextView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
    addSimpleDivider(this.contentLayout, Color.parseColor("#cccccc"), 0.5F);
    
    MemberPrivilegeView localMemberPrivilegeView = new MemberPrivilegeView(this, this.level);
    LinearLayout.LayoutParams localLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
    localLayoutParams.topMargin = DisplayUtil.dpToPx(12.0F);
    this.contentLayout.addView(localMemberPrivilegeView, localLayoutParams);
  }
  
  /**
   * Mode 1 gives open, mode 3 gives renew, and any other value gives upgrade.
   */
  String getActionName()
  {
    return this.mode == 1 ? "开通" : this.mode == 3 ? "续费" : "升级";
  }
  
  @Override
  public void exitApp()
  {
    // Without a successful payment, finish runs with whatever result was set before.
    if (this.paySuccess) {
      // The caller sees RESULT_OK only after a successful payment, otherwise the default
      // result stands.
      setResult(RESULT_OK, new Intent());
    }
    finish();
  }
  
  @Override
  protected void onSetupTitleBar()
  {
    // Loads mode and level first, because the title depends on the mode.
    initModeAndLevel();
    LayoutHelper.showMessage(this, this.titleBar, getActionName() + "VIP");
  }
  
  @Subscribe
  public void onEventMainThread(PayVipByAccountResultEvent paramPayVipByAccountResultEvent)
  {
    // The dialog is hidden before the result is handled, whether the payment succeeded or failed.
    hideLoadingDialog();
    if (paramPayVipByAccountResultEvent.isSuccess()) {
      onPaySuccess(paramPayVipByAccountResultEvent.item);
    } else {
      showTip(paramPayVipByAccountResultEvent.GetMsg());
    }
  }
  
  /**
   * Set only by addProvinceSelector; getSelectedProvince reads it for level 1 outside renew mode.
   */
  public VipProvinceList.ProvinceEntry provinceInfo = null;
  /**
   * Indexes both vip1s and provinceIcons; it starts at 0, the first province.
   */
  int selectedIndex = 0;
  /**
   * Although declared after addRow, it is set during construction, because field initializers run
   * before any method.
   */
  LinearLayout.LayoutParams weightParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0F);
  
  /**
   * Shows the success screen without updating the user's data.
   */
  @Override
  protected void onQueryFinished()
  {
    onPaySuccess((ServerUserInfo)null);
  }
}
