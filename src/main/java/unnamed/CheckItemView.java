/*
 * Builds a horizontal, vertically centered row that holds a 16dp indicator followed by a text
 * label, over a state-dependent background from DisplayUtil. The indicator's drawable comes from
 * the checked flag given at construction, and setChecked swaps it later.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public class CheckItemView extends LinearLayout {
    boolean checked;
    View indicator;

    public CheckItemView(Context aty, String name, boolean checked) {
        // Delegates with text style 9.
        this(aty, name, 9, checked);
    }

    public CheckItemView(Context aty, String name, int style, boolean checked) {
        super(aty);

        this.checked = checked;

        setBackground(DisplayUtil.createColorStateDrawable(0, Color.parseColor("#cccccc")));
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);

        indicator = new View(aty);
        // The stored flag picks one of two drawable resource ids.
        indicator.setBackgroundResource(this.checked ? 2130837672 : 2130837988);
        TextView label = TextStyles.createTextView(aty, style, name);
        // Keeps the label from claiming taps meant for the row.
        label.setClickable(false);

        LinearLayout.LayoutParams indicatorParams = new LinearLayout.LayoutParams(DisplayUtil.dpToPx(16), DisplayUtil.dpToPx(16));
        indicatorParams.leftMargin = DisplayUtil.dpToPx(10);
        addView(indicator, indicatorParams);

        LinearLayout.LayoutParams labelParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        labelParams.leftMargin = DisplayUtil.dpToPx(12.5f);
        labelParams.topMargin = labelParams.bottomMargin = DisplayUtil.dpToPx(14);
        addView(label, labelParams);
    }

    public void setChecked(boolean checked) {
        // Picks one of four drawables from the pair (argument, flag stored at construction); the
        // stored flag is not changed here. For example, a row built checked and then given
        // setChecked(false) shows the same drawable the constructor chose.
        indicator.setBackgroundResource(checked ? (this.checked ? 2130837673 : 2130837991) : (this.checked ? 2130837672 : 2130837988));
    }
}
