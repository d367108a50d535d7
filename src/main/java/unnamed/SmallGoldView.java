/*
 * Small gold badge: a drawable background holding one label 17dp from the top, with a 7dp left
 * margin and a 13dp right margin. The reported size is 73dp wide and 83dp high. The label reads 金币
 * until setAmount writes the value at one decimal followed by that suffix.
 */
package unnamed;

import android.content.Context;
import android.view.Gravity;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.draberio.jianai360.R;

public class SmallGoldView extends RelativeLayout {
    
    TextView amountText;

    public SmallGoldView(Context context) {
        super(context);
        this.setBackgroundResource(R.drawable.hongbao_small_gold_bg);
        this.amountText = TextStyles.createStyledTextView(context, 88, "金币", Gravity.CENTER);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.leftMargin = DisplayUtil.dpToPx(7);
        params.rightMargin = DisplayUtil.dpToPx(13);
        params.topMargin = DisplayUtil.dpToPx(17);
        this.addView(amountText, params);
    }

    public void setAmount(double value) {
        amountText.setText(DisplayUtil.formatOneDecimal(value)+"金币");
    }
    
    public static int getWidthDp() {
        return 73;
    }
    
    public static int getHeightDp() {
        return 83;
    }
    
}
