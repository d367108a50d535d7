/*
 * Builds a horizontal settings row: a title on the left, a weighted spacer, then a value text and
 * an arrow drawable on the right. The value starts as the constructor's text, or empty when that
 * is null, and setValue replaces it and restyles the view; hasValue reports only values set
 * through setValue.
 */
package unnamed;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.draberio.jianai360.R;
import com.draberio.jianai360.activity.ActivityBase;

public class LabeledRow2 extends LinearLayout {
    TextView titleView;
    View arrowView;
    TextView valueView;
    LinearLayout spacerView;

    String value;
    String defaultValue;

    public LabeledRow2(Context context, String title, String text, int largePadding, int smallPadding) {
        super(context);

        // The context must be an ActivityBase, since its dpToPx converts the padding and arrow
        // sizes; any other context throws ClassCastException here.
        ActivityBase activity = (ActivityBase) context;
        defaultValue = text;
        setOrientation(LinearLayout.HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setPadding(activity.dpToPx(largePadding), 0, activity.dpToPx(smallPadding), 0);
        titleView = TextStyles.createTextView(context, 2, title);
        valueView = TextStyles.createTextView(context, 6, text == null ? "" : text);
        arrowView = new View(context);
        arrowView.setBackgroundResource(R.drawable.setting_arrow);
        android.widget.LinearLayout.LayoutParams params = new android.widget.LinearLayout.LayoutParams(android.widget.LinearLayout.LayoutParams.WRAP_CONTENT, android.widget.LinearLayout.LayoutParams.WRAP_CONTENT);
        addView(titleView, params);
        spacerView = new LinearLayout(context);
        // Zero width with weight 1 lets the spacer take all leftover width, pushing the value and
        // arrow to the right edge.
        params = new android.widget.LinearLayout.LayoutParams(0, android.widget.LinearLayout.LayoutParams.WRAP_CONTENT, 1.0F);
        addView(spacerView, params);
        params = new android.widget.LinearLayout.LayoutParams(android.widget.LinearLayout.LayoutParams.WRAP_CONTENT, android.widget.LinearLayout.LayoutParams.WRAP_CONTENT);
        addView(valueView, params);
        // The arrow is fixed at 7.5 by 14 dp, with a 6 dp gap from the value text.
        params = new android.widget.LinearLayout.LayoutParams(activity.dpToPx(7.5F), activity.dpToPx(14F));
        params.leftMargin = activity.dpToPx(6F);
        addView(arrowView, params);
    }

    public void setValue(String value) {
        this.value = value;
        valueView.setText(value);
        // Style 7 is applied after the text is set, replacing style 6, which the constructor used
        // for the initial text.
        TextStyles.applyStyle(valueView, 7);
    }

    /**
     * True only once setValue got a non-empty string; the initial text kept in defaultValue does
     * not count.
     */
    public boolean hasValue() {
        return value != null && value.length() > 0;
    }
}
