/*
 * Builds a row with a title on the left and a Switch on the right that starts unchecked. Callers
 * reach the Switch through the public switchView field to read it or attach listeners.
 */
package unnamed;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.draberio.jianai360.activity.ActivityBase;

public class SwitchRow extends LinearLayout {

    public Switch switchView;

    public SwitchRow(Context context, String text, int paddingLeft, int paddingRight) {
        super(context);
        // The context has to be an ActivityBase, or this cast throws.
        ActivityBase data = (ActivityBase) context;
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setPadding(ActivityBase.dpToPx((float) paddingLeft), 0, ActivityBase.dpToPx((float) paddingRight), 0);
        TextView title = TextStyles.createTextView(context, 4, text);
        // Zero width with weight 1 lets the title fill the free space and keeps the switch at the
        // right edge.
        LayoutParams titleParam = new LayoutParams(0, LayoutParams.WRAP_CONTENT);
        titleParam.weight = 1;
        addView(title, titleParam);
        switchView = new Switch(context);
        LayoutParams switchParam = new LayoutParams(DisplayUtil.dpToPx(50.0f), DisplayUtil.dpToPx(24.0f));
        switchView.setTextSize(16);
        addView(switchView, switchParam);
        switchView.setChecked(false);
    }

}
