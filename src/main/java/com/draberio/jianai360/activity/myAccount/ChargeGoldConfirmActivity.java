/*
 * Confirmation screen for one gold purchase. start passes the gold and gift amounts as extras, and
 * onSetupContent reads them to build a summary, a price of gold divided by ten yuan, and one row
 * per payment method enabled in AppPrefs. Each method row is tagged with its PayType and handled
 * by ChargeGoldConfirmPayClick; setPayType records the choice and pay hands the amount and choice
 * to the inherited startPay. An optional bank-transfer row leads to customer service through
 * MoneyHowToPayBankResultEvent. onPayExit finishes this screen once a payment succeeds without a
 * reward popup.
 */
package com.draberio.jianai360.activity.myAccount;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.draberio.jianai360.Event.MoneyHowToPayBankResultEvent;

import unnamed.AppPrefs;
import unnamed.ChargeGoldConfirmBankHelpClick;
import unnamed.ChargeGoldConfirmPayClick;
import unnamed.CustomerServiceOpener;
import unnamed.DisplayUtil;
import unnamed.LayoutHelper;
import unnamed.TextStyles;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import android.view.Gravity;

public class ChargeGoldConfirmActivity extends ChargeGoldBaseActivity {
    int goldAmount = 0;
    int giftGold = 0;
    /**
     * Uses the same codes as startPay: 1 is Alipay and 2 is WeChat. It starts at 0 and is set to 1
     * while the content is built.
     */
    int selectedPayType = 0;

    /**
     * The "gold" and "gift" keys must match the ones readExtras reads.
     */
    public static void start(Context context, int goldAmount, int giftGold) {
        Intent i = new Intent();
        i.setClass(context, ChargeGoldConfirmActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("gold", goldAmount);
        bundle.putInt("gift", giftGold);
        i.putExtras(bundle);
        context.startActivity(i);
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Registration covers both this class's subscriber and those inherited from
        // ChargeGoldBaseActivity, including the first-charge check that the base onResume starts.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * With no extras both amounts stay 0, so the summary shows 0 gold and the price row shows 0元.
     */
    void readExtras() {
        Bundle data = getIntent().getExtras();
        if (data != null) {
            this.goldAmount = data.getInt("gold");
            this.giftGold = data.getInt("gift");
        }
    }

    @Override
    protected void onSetupContent() {
        readExtras();
        LinearLayout layout = new LinearLayout(this);
        // -1 is opaque white.
        layout.setBackgroundColor(-1);
        layout.setOrientation(LinearLayout.VERTICAL);
        this.contentLayout.addView(layout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        // Zero width with weight 1 lets the label take the spare space and pushes the value text
        // to the right edge. Both summary rows share these params.
        LinearLayout.LayoutParams labelParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f);
        labelParams.leftMargin = DisplayUtil.dpToPx(15);
        LinearLayout layout1 = createRow(layout);
        layout1.addView(TextStyles.createTextView(this, 4, "购买服务"), labelParams);
        // For example, gold 1000 with gift 100 gives "充值金币(1000金币)+赠送100金币"; a gift of 0 leaves
        // out the suffix.
        String text = "充值金币(" + this.goldAmount + "金币)";
        if (this.giftGold > 0) {
            text += "+赠送" + this.giftGold + "金币";
        }
        layout1.addView(TextStyles.createTextView(this, 12, text), new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        addDivider(layout, Color.parseColor("#cccccc"), 0.5f, 12, 0);
        LinearLayout layout2 = createRow(layout);
        layout2.addView(TextStyles.createTextView(this, 4, "服务价格"), labelParams);
        // Integer division: 1000 gold shows "100元" and 995 shows "99元".
        layout2.addView(TextStyles.createTextView(this, 14, (this.goldAmount / 10) + "元"), new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        addSimpleDivider(this.contentLayout, Color.parseColor("#cccccc"), 0.5f);
        LinearLayout.LayoutParams params22 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DisplayUtil.dpToPx(44));
        TextView txt = TextStyles.createStyledTextView(this, 12, "选择支付方式：", 19);
        txt.setPadding(DisplayUtil.dpToPx(12), 0, 0, 0);
        this.contentLayout.addView(txt, params22);
        addSimpleDivider(this.contentLayout, Color.parseColor("#cccccc"), 0.5f);
        LinearLayout payLayout = new LinearLayout(this);
        payLayout.setOrientation(LinearLayout.VERTICAL);
        payLayout.setBackgroundColor(-1);
        this.contentLayout.addView(payLayout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        LinearLayout.LayoutParams iconParams = new LinearLayout.LayoutParams(DisplayUtil.dpToPx(26), DisplayUtil.dpToPx(26));
        iconParams.leftMargin = DisplayUtil.dpToPx(12);
        LinearLayout.LayoutParams iconParams2 = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f);
        iconParams2.leftMargin = DisplayUtil.dpToPx(14);
        LinearLayout.LayoutParams iconParams3 = new LinearLayout.LayoutParams(DisplayUtil.dpToPx(7.5f), DisplayUtil.dpToPx(14));
        // The flags are stored as ints, and any positive value enables a method.
        boolean showWX = AppPrefs.getInstance().getInt("h5ShowWX", 0) > 0;
        boolean showZFB = AppPrefs.getInstance().getInt("h5ShowZFB", 0) > 0;
        // Stays empty when both flags are off, so no method rows are built.
        PayType[] payTypes = new PayType[0];
        if (showWX && showZFB) {
            // When both methods are enabled, Alipay is listed first.
            payTypes = new PayType[]{new PayType(1, 2130837589, "支付宝"), new PayType(2, 2130838192, "微信")};
        } else if (showWX) {
            payTypes = new PayType[]{new PayType(2, 2130838192, "微信")};
        } else if (showZFB) {
            payTypes = new PayType[]{new PayType(1, 2130837589, "支付宝")};
        }
        int i = 0;
        while (true) {
            int i2 = i;
            if (i2 >= payTypes.length) {
                break;
            }
            LinearLayout line = createRow(payLayout);
            PayType payType = payTypes[i2];
            View line1 = new View(this);
            line1.setBackgroundResource(payType.iconRes);
            line.addView(line1, iconParams);
            line.addView(TextStyles.createTextView(this, 4, payType.label), iconParams2);
            // Rows other than the last get an indented divider; the last gets a full-width one.
            if (i2 < payTypes.length - 1) {
                addDivider(payLayout, Color.parseColor("#cccccc"), 0.5f, 12, 0);
            } else {
                addSimpleDivider(payLayout, Color.parseColor("#cccccc"), 0.5f);
            }
            ImageView imageview = new ImageView(this);
            imageview.setClickable(false);
            imageview.setImageResource(2130837817);
            line.addView(imageview, iconParams3);
            // The tag lets the shared click listener tell which PayType was tapped. The arrow
            // ImageView is kept in PayType.icon so it can be reached later.
            line.setTag(payType);
            payType.icon = imageview;
            line.setOnClickListener(new ChargeGoldConfirmPayClick(this));
            i = i2 + 1;
        }
        // Selects type 1 before any row is clicked.
        setPayType(1);
        boolean showBank = AppPrefs.getInstance().getInt("h5ShowBank", 0) > 0;
        // The bank-transfer row only leads to customer service and never goes through startPay.
        if (showBank) {
            LinearLayout line2 = createRow(payLayout);
            View imageview2 = new View(this);
            imageview2.setBackgroundResource(2130837700);
            line2.addView(imageview2, iconParams);
            LinearLayout.LayoutParams params0 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            params0.leftMargin = DisplayUtil.dpToPx(14);
            line2.addView(TextStyles.createTextView(this, 4, "银行转账"), params0);
            LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f);
            line2.addView(TextStyles.createTextView(this, 25, "（联系客服）"), params2);
            View view = new View(this);
            view.setBackgroundResource(2130837817);
            line2.addView(view, new LinearLayout.LayoutParams(dpToPx(7.5f), dpToPx(14.0f)));
            // White background that switches to grey while pressed.
            line2.setBackground(DisplayUtil.createColorStateDrawable(-1, Color.parseColor("#cccccc")));
            line2.setOnClickListener(new ChargeGoldConfirmBankHelpClick(this));
            addSimpleDivider(payLayout, Color.parseColor("#cccccc"), 0.5f);
        }
    }

    @Subscribe
    public void onEventMainThread(MoneyHowToPayBankResultEvent event) {
        if (event.isSuccess()) {
            // Constructing the opener with this activity is the whole action taken on success.
            new CustomerServiceOpener(this);
        } else {
            showTip(event.GetMsg());
        }
    }

    @Override
    protected void onSetupTitleBar() {
        LayoutHelper.showMessage(this, this.titleBar, "金币充值");
    }

    public void setPayType(int type) {
        this.selectedPayType = type;
    }

    public void pay() {
        startPay(this.goldAmount, this.selectedPayType);
    }

    /**
     * Replaces the base behaviour of removing pages with closing this screen.
     */
    @Override
    public void onPayExit() {
        finish();
    }

    /**
     * Every row built by createRow shares these params: full width and 48 dp high.
     */
    LinearLayout.LayoutParams rowParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DisplayUtil.dpToPx(48));

    /**
     * Appends the new row to the parent at once, so rows appear in the order they are created.
     * Each row is centred vertically with 12 dp of right padding.
     */
    LinearLayout createRow(LinearLayout layout) {
        LinearLayout ret = new LinearLayout(this);
        layout.addView(ret, this.rowParams);
        ret.setOrientation(LinearLayout.HORIZONTAL);
        ret.setGravity(Gravity.CENTER_VERTICAL);
        ret.setPadding(0, 0, DisplayUtil.dpToPx(12), 0);
        return ret;
    }

    /**
     * One payment option: type is the startPay code, iconRes and label fill the row, and icon
     * holds the row's arrow view once the row is built.
     */
    public static class PayType {
        public int iconRes;
        public ImageView icon;
        public String label;
        public boolean selected;
        public int type;

        public PayType(int type, int iconRes, String label) {
            this.iconRes = iconRes;
            this.type = type;
            this.label = label;
            this.selected = false;
        }
    }

}
