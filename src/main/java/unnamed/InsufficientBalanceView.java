/*
 * Shows a right-aligned strip with a notice and a small red recharge button; tapping the button
 * opens the activity's cost dialog with the balance last given to setBalance. With hasToppadding,
 * the view stacks a thin grey divider above an inner row; without it, the view itself is the row.
 * rightPadding, in dp, sets the gap after the button.
 */
package unnamed;

import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.draberio.jianai360.activity.myAccount.ChargeGoldBaseActivity;

public class InsufficientBalanceView extends LinearLayout {
    ChargeGoldBaseActivity activity;
    /**
     * Stays 0 until setBalance is called; RechargeClickListener reads it at click time, so later
     * updates are seen.
     */
    double balance = 0;

    public InsufficientBalanceView(ChargeGoldBaseActivity aty, boolean hasToppadding) {
        this(aty, hasToppadding, 0);
    }

    public InsufficientBalanceView(ChargeGoldBaseActivity aty, boolean hasToppadding, int rightPadding) {
        super(aty);

        activity = aty;

        LinearLayout layout;

        // In both branches, layout is the container that receives the text and the button.
        if (!hasToppadding) {
            layout = this;
        } else {
            setOrientation(LinearLayout.VERTICAL);

            aty.addSimpleDivider(this, Color.parseColor("#cccccc"), 0.5f);

            layout = new LinearLayout(aty);
            // Height 0 with weight 1 lets the inner row take all the height left below the
            // divider.
            LinearLayout.LayoutParams innerParams = new LinearLayout.LayoutParams(
                    LayoutParams.MATCH_PARENT, 0);
            innerParams.weight = 1;
            addView(layout, innerParams);
        }

        layout.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
        TextView textView = TextStyles.createTextView(aty, 15, "您的余额不足，去充值");
        layout.addView(textView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        TextView clearButton = TextStyles.createStyledTextView(aty, 7, "充值", Gravity.CENTER);
        // Passes two rounded backgrounds, a brighter and a darker red, to
        // DisplayUtil.createStateDrawable for the button's states.
        clearButton.setBackground(DisplayUtil.createStateDrawable(
                ChargeGoldBaseActivity.createRoundedDrawable(Color.parseColor("#ea4e38"), 2.5f),
                ChargeGoldBaseActivity.createRoundedDrawable(Color.parseColor("#bb3e2d"), 2.5f)));
        // A fixed 50dp by 30dp button.
        LinearLayout.LayoutParams clearButtonParams = new LinearLayout.LayoutParams(DisplayUtil.dpToPx(50), DisplayUtil.dpToPx(30));
        clearButtonParams.leftMargin = DisplayUtil.dpToPx(8);
        clearButtonParams.rightMargin = DisplayUtil.dpToPx(rightPadding);
        layout.addView(clearButton, clearButtonParams);
        clearButton.setOnClickListener(new RechargeClickListener(this));
    }

    public void setBalance(double credits) {
        balance = credits;
    }
}
