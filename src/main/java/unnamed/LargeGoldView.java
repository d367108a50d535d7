/*
 * Large gold badge: a drawable background with one full-width label 30dp from the top. The label
 * shows 金币 until setAmount writes the amount at one decimal followed by that suffix. The static
 * getters report the badge's size in dp, 241 by 175.
 */
package unnamed;

import android.content.Context;
import android.view.Gravity;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.draberio.jianai360.R;

public class LargeGoldView extends RelativeLayout {
    
    TextView amountText;

    public LargeGoldView(Context context) {
        super(context);
        this.setBackgroundResource(R.drawable.hongbao_large_gold_bg);
        this.amountText = TextStyles.createStyledTextView(context, 98, "金币", Gravity.CENTER);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.topMargin = DisplayUtil.dpToPx(30);
        // No horizontal centring rule is added here; since the label spans the full width, its
        // centre gravity places the text.
        this.addView(amountText, params);
    }

    public void setAmount(double value) {
        amountText.setText(DisplayUtil.formatOneDecimal(value)+"金币");
    }
    
    public static int getWidthDp() {
        return 241;
    }
    
    public static int getHeightDp() {
        return 175;
    }
    
}
