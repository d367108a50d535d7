/*
 * Fixed-size badge that shows a gold amount over a drawable background. The constructor adds a
 * single label, centred horizontally and placed 25dp from the top. The label shows 金币 until
 * setAmount rewrites it with the value at one decimal plus that suffix. The static getters give
 * the badge's size in dp, 73 wide by 50 high, so callers can size it to match the drawable.
 */
package unnamed;

import android.content.Context;
import android.view.Gravity;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.draberio.jianai360.R;

public class GoldCountView extends RelativeLayout {
    
    TextView amountText;

    public GoldCountView(Context context) {
        super(context);
        this.setBackgroundResource(R.drawable.hongbao_gold_bg);
        // The label starts with only the suffix text, so an unbound badge shows 金币 and no number.
        this.amountText = TextStyles.createStyledTextView(context, 87, "金币", Gravity.CENTER);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.topMargin = DisplayUtil.dpToPx(25);
        params.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
        this.addView(amountText, params);
    }

    public void setAmount(double value) {
        amountText.setText(DisplayUtil.formatOneDecimal(value)+"金币");
    }
    
    public static int getWidthDp() {
        return 73;
    }
    
    public static int getHeightDp() {
        return 50;
    }
    
}
