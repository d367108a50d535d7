/*
 * Bottom sheet that asks the user to charge gold. It shows a header row with the reason and
 * current balance, a two-column grid of six charge amounts, up to two payment tiles and a charge
 * button. Each choice is kept as one index, selectedAmount and selectedPay. AmountSelectClick and
 * PaymentSelectClick move these indexes, and ChargeNowClick reads them to call startPay on the
 * activity. The constructor registers this view as the activity's pay listener, picks the starting
 * amount from the balance and hides payment tiles that preferences turn off. AmountOptionView and
 * PaymentOptionView each draw one tile and switch its checked look through setChecked.
 */
package unnamed;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.draberio.jianai360.activity.ActivityBase;
import com.draberio.jianai360.activity.myAccount.ChargeGoldBaseActivity;

public class ChargeGoldAmountView extends AnimatedPopupView {
    /**
     * Gold amounts in grid order. Each tile also shows amount/10 followed by 元, so 500 shows 50元.
     */
    static final int[] amounts = { 500, 1000, 2000, 5000, 10000, 20000 };
    // Alipay icon, WeChat Pay icon
    static final int[] payIcons = { 2130837589,
            2130838192 };
    /**
     * Labels matched by index to payIcons. The payment loop indexes both arrays with the same i,
     * so they must stay the same length.
     */
    static final String[] payNames = { "支付宝", "微信支付" };
    ChargeGoldBaseActivity activity;
    /**
     * Index into amounts and amountViews of the checked amount tile.
     */
    int selectedAmount;
    /**
     * Index into payViews of the checked payment tile, starting at the first one. ChargeNowClick
     * sends this value plus one.
     */
    int selectedPay = 0;
    PaymentOptionView[] payViews;
    AmountOptionView[] amountViews;

    public ChargeGoldAmountView(ChargeGoldBaseActivity activity,
            double myMoney, String reason) {
        super(activity);
        this.activity = activity;
        // Registered before any child view is built, so the activity holds this view as its pay
        // listener from the start.
        activity.setPayListener(this);
        setBackgroundColor(Color.WHITE);
        setOrientation(LinearLayout.VERTICAL);
        setPadding(DisplayUtil.dpToPx(12), DisplayUtil.dpToPx(8), DisplayUtil.dpToPx(12), DisplayUtil.dpToPx(20));

        {
            // Header row: fixed texts surround the reason, which takes the spare width and aligns
            // right, and the balance, shown to one decimal.
            LinearLayout svr = new LinearLayout(activity);
            svr.setOrientation(LinearLayout.HORIZONTAL);
            svr.setGravity(Gravity.CENTER_VERTICAL);
            svr.setPadding(0, 0, 0, DisplayUtil.dpToPx(13));
            addView(svr, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            svr.addView(TextStyles.createTextView(activity, 89, "余额不足"),
                    new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            svr.addView(
                    TextStyles.createStyledTextView(activity, 10, reason,
                            Gravity.RIGHT | Gravity.CENTER_VERTICAL), new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
            svr.addView(TextStyles.createTextView(activity, 92, DisplayUtil.formatOneDecimal(myMoney)
                    + "金币"), new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            svr.addView(
                    TextStyles.createTextView(activity, 10, "，快去充值吧"),
                    new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        }

        // Amount and payment tiles are all placed by margins inside this one FrameLayout rather
        // than in nested rows.
        FrameLayout svr = new FrameLayout(activity);
        addView(svr, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        // Half the width left after the two 12dp side paddings and the 10dp column gap, minus one
        // pixel. On a 1080px screen at 3x density this is (1080-72-30-1)/2 = 488px.
        int optionWidth = (activity.getScreenSize().x - DisplayUtil.dpToPx(24)
                - DisplayUtil.dpToPx(10) - 1) / 2;
        int optionHeight = DisplayUtil.dpToPx(40);
        amountViews = new AmountOptionView[amounts.length];
        for (int i = 0; i < amounts.length; i++) {
            FrameLayout.LayoutParams lpo = new FrameLayout.LayoutParams(optionWidth, optionHeight);
            // Odd indices go to the right column and i/2 gives the row, so amounts 0-1 sit in row
            // 0, 2-3 in row 1 and 4-5 in row 2.
            if (i % 2 == 1)
                lpo.leftMargin = optionWidth + DisplayUtil.dpToPx(10);
            lpo.topMargin = (optionHeight + DisplayUtil.dpToPx(10)) * (i / 2);
            amountViews[i] = new AmountOptionView(activity, amounts[i]);
            svr.addView(amountViews[i], lpo);
            amountViews[i].setOnClickListener(new AmountSelectClick(this, i));
        }
        // Preselect the smallest amount that covers the current balance
        for (selectedAmount = 0; selectedAmount < amounts.length; selectedAmount++) {
            // Stops at the first amount at or above the balance. A balance of 1500 stops at index
            // 2 (2000), and a balance of 300 stops at index 0.
            if (myMoney <= amounts[selectedAmount])
                break;
        }
        // A balance above 20000 runs past the end of the loop, so the largest amount is chosen
        // instead.
        if (selectedAmount == amounts.length) {
            selectedAmount--;
        }
        amountViews[selectedAmount].setChecked(true);

        // Each payment tile is shown only when its preference value, read with a default of 0, is
        // positive.
        int showWeChat = AppPrefs.getInstance().getInt("h5ShowWX", 0);
        boolean bWeChat = showWeChat > 0;
        int showZFB = AppPrefs.getInstance().getInt("h5ShowZFB", 0);
        boolean bZFB = showZFB > 0;

        payViews = new PaymentOptionView[payIcons.length];
        // Payment tiles start below the amount rows: (6+1)/2 = 3 rows of 40dp plus a 10dp gap
        // each, then 2dp more.
        int paymentStartY = (amounts.length + 1) / 2
                * (optionHeight + DisplayUtil.dpToPx(10)) + DisplayUtil.dpToPx(2);
        for (int i = 0; i < payIcons.length; i++) {
            FrameLayout.LayoutParams lpo = new FrameLayout.LayoutParams(optionWidth, optionHeight);
            // The second tile goes to the right column only when both tiles show. With one shown,
            // both share the left slot, and the GONE one takes no room.
            if (i % 2 == 1 && bWeChat && bZFB)
                lpo.leftMargin = optionWidth + DisplayUtil.dpToPx(10);
            lpo.topMargin = paymentStartY + (optionHeight + DisplayUtil.dpToPx(12)) * (i / 2);
            payViews[i] = new PaymentOptionView(activity, payIcons[i],
                    payNames[i]);
            svr.addView(payViews[i], lpo);
            // Hiding matches on icon id rather than index, so the two arrays can be reordered
            // together.
            if (!bWeChat && payIcons[i] == 2130838192) {
                payViews[i].setVisibility(GONE);
            }
            if (!bZFB && payIcons[i] == 2130837589) {
                payViews[i].setVisibility(GONE);
            }
            payViews[i].setOnClickListener(new PaymentSelectClick(this, i));
        }
        // Checks the tile at selectedPay, which is the first tile unless something changes it
        // before this line.
        payViews[selectedPay].setChecked(true);

        // The button comes from the activity's addButton helper. Tapping it starts a charge with
        // the current amount and payment indexes.
        activity.addButton(this, "立即充值", 12, 0).setOnClickListener(
                new ChargeNowClick(this));
    }

    @Override
    public RelativeLayout.LayoutParams createLayoutParams() {
        // Full width and content height, pinned to the bottom of a RelativeLayout parent.
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, 1);
        return lp;
    }

    /**
     * One amount tile: the gold amount on the left, the price amount/10 (integer division) on the
     * right, and a check icon in the top-right corner.
     */
    static class AmountOptionView extends RelativeLayout {
        ActivityBase activity;
        AssetImageView checkIcon;

        public AmountOptionView(ActivityBase activity, int amount) {
            super(activity);
            this.activity = activity;
            checkIcon = new AssetImageView(activity, 2130838104);
            LayoutParams lpo = new LayoutParams(DisplayUtil.dpToPx(18), DisplayUtil.dpToPx(18));
            lpo.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
            lpo.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
            addView(checkIcon, lpo);

            TextView tvo = TextStyles.createTextView(activity, 25, amount
                    + "金币");
            lpo = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            lpo.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
            lpo.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
            lpo.leftMargin = DisplayUtil.dpToPx(6);
            addView(tvo, lpo);
            tvo = TextStyles.createTextView(activity, 25, (amount / 10) + "元");
            lpo = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            lpo.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
            lpo.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
            lpo.rightMargin = DisplayUtil.dpToPx(6);
            addView(tvo, lpo);

            // Every tile starts unchecked, and the panel's constructor checks the chosen one
            // afterwards.
            setChecked(false);
        }

        public void setChecked(boolean bool) {
            checkIcon.setVisibility(bool ? View.VISIBLE : View.GONE);
            // Only the first drawable's stroke changes: #10caa5 when checked, #cccccc when not.
            // The second drawable is the same in both branches.
            if (bool) {
                setBackground(DisplayUtil.createStateDrawable(activity
                        .createRoundedDrawableWithStroke(Color.TRANSPARENT,
                                2.5f, Color.parseColor("#10caa5"), 1),
                        activity.createRoundedDrawableWithStroke(
                                Color.parseColor("#cccccc"), 2.5f,
                                Color.parseColor("#10caa5"), 0.5f)));
            } else {
                setBackground(DisplayUtil.createStateDrawable(activity
                        .createRoundedDrawableWithStroke(Color.TRANSPARENT,
                                2.5f, Color.parseColor("#cccccc"), 1),
                        activity.createRoundedDrawableWithStroke(
                                Color.parseColor("#cccccc"), 2.5f,
                                Color.parseColor("#10caa5"), 0.5f)));
            }
        }
    }

    /**
     * One payment tile: its icon and name are centered in a row that fills the tile. The check
     * icon and checked styling match AmountOptionView.
     */
    static class PaymentOptionView extends RelativeLayout {
        ActivityBase activity;
        AssetImageView checkIcon;

        public PaymentOptionView(ActivityBase activity, int icon, String name) {
            super(activity);
            this.activity = activity;
            checkIcon = new AssetImageView(activity, 2130838104);
            LayoutParams lpo = new LayoutParams(DisplayUtil.dpToPx(18), DisplayUtil.dpToPx(18));
            lpo.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
            lpo.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
            addView(checkIcon, lpo);

            LinearLayout svr = new LinearLayout(activity);
            addView(svr, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            svr.setGravity(Gravity.CENTER);
            AssetImageView aive = new AssetImageView(activity, icon);
            svr.addView(aive, new LinearLayout.LayoutParams(DisplayUtil.dpToPx(26), DisplayUtil.dpToPx(26)));
            TextView tvo = TextStyles.createTextView(activity, 4, name);
            LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            textParams.leftMargin = DisplayUtil.dpToPx(8);
            svr.addView(tvo, textParams);

            // Starts unchecked, and the panel checks selectedPay after all tiles are built.
            setChecked(false);
        }

        public void setChecked(boolean bool) {
            checkIcon.setVisibility(bool ? View.VISIBLE : View.GONE);
            if (bool) {
                setBackground(DisplayUtil.createStateDrawable(activity
                        .createRoundedDrawableWithStroke(Color.TRANSPARENT,
                                2.5f, Color.parseColor("#10caa5"), 1),
                        activity.createRoundedDrawableWithStroke(
                                Color.parseColor("#cccccc"), 2.5f,
                                Color.parseColor("#10caa5"), 0.5f)));
            } else {
                setBackground(DisplayUtil.createStateDrawable(activity
                        .createRoundedDrawableWithStroke(Color.TRANSPARENT,
                                2.5f, Color.parseColor("#cccccc"), 1),
                        activity.createRoundedDrawableWithStroke(
                                Color.parseColor("#cccccc"), 2.5f,
                                Color.parseColor("#10caa5"), 0.5f)));
            }

        }
    }
}
