/*
 * Builds a settings-style row: title on the left, a flexible container for optional custom
 * content, then a value text and a forward arrow on the right. The value text doubles as a
 * placeholder. It shows the hint in style 6 until setValue or setValueStyled puts a real value
 * there, and resetValue brings the hint back. The value field tracks the last value set,
 * separately from the displayed text, and getValue and hasValue read that field.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.draberio.jianai360.R;
import com.draberio.jianai360.activity.ActivityBase;

public class LabeledRow extends LinearLayout {

    static final int TEXT_COLOR_NORMAL = Color.parseColor("#666666");
    static final int TEXT_COLOR_HINT = Color.parseColor("#999999");

    TextView titleView;
    TextView valueView;
    View arrowView;
    LinearLayout customContainer;
    String hint;
    /**
     * Null until a setter runs and empty after resetValue, so hasValue checks for both.
     */
    String value;

    public LabeledRow(Context context, String title, int paddingLeft, int paddingRight) {
        this(context, title, "", paddingLeft, paddingRight);
    }

    public LabeledRow(Context context, String title, String hint, int paddingLeft, int paddingRight) {
        super(context);
        // The context has to be an ActivityBase, or this cast throws.
        ActivityBase data = (ActivityBase) context;
        this.hint = hint;
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setBackground(DisplayUtil.createColorStateDrawable(Color.WHITE, Color.parseColor("#cccccc")));
        setPadding(ActivityBase.dpToPx((float) paddingLeft), 0, ActivityBase.dpToPx((float) paddingRight), 0);
        titleView = TextStyles.createTextView(context, 4, title);
        valueView = TextStyles.createTextView(context, 6, hint == null ? "" : hint);
        arrowView = new View(context);
        arrowView.setBackgroundResource(R.drawable.forward_arrow);
        LayoutParams titleParam = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        addView(titleView, titleParam);
        customContainer = new LinearLayout(context);
        // Zero width with weight 1 lets the custom container take all space between title and
        // value, which pushes the value and arrow to the right edge.
        LayoutParams customParam = new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1);
        addView(customContainer, customParam);
        LayoutParams valueParam = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        addView(valueView, valueParam);
        LayoutParams arrowParam = new LayoutParams(ActivityBase.dpToPx(7.5f), ActivityBase.dpToPx(14.0f));
        arrowParam.leftMargin = ActivityBase.dpToPx(6.0f);
        addView(arrowView, arrowParam);
    }

    public LabeledRow(Context context, String title, String value, boolean showArrow, int paddingLeft, int paddingRight) {
        // Starts with an empty hint; the value then replaces it in the normal text colour.
        this(context, title, "", paddingLeft, paddingRight);
        setValue(value);
        setArrowVisible(showArrow);
    }

    public void setArrowVisible(boolean visible) {
        // INVISIBLE keeps the arrow's space, so values stay aligned with rows that show an arrow;
        // hideArrow uses GONE and frees the space.
        arrowView.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    public void hideArrow() {
        arrowView.setVisibility(View.GONE);
    }

    public void showArrow() {
        arrowView.setVisibility(View.VISIBLE);
    }

    public void setValue(String text) {
        value = text;
        valueView.setText(text);
        // Only the colour is set here, unlike setValueStyled, which applies a whole text style.
        valueView.setTextColor(TEXT_COLOR_NORMAL);
    }

    public void resetValue() {
        value = "";
        valueView.setText(hint);
        TextStyles.applyStyle(valueView, 6);
    }

    public void setValueStyled(String text, int style) {
        value = text;
        valueView.setText(text);
        TextStyles.applyStyle(valueView, style);
    }

    public void setHint(String hint) {
        this.hint = hint;
        // Changes only the displayed text; the value field and text style stay as they were. A row
        // holding a value then shows the hint while getValue still returns the value.
        valueView.setText(hint);
    }

    public String getValue() {
        return value;
    }

    public boolean hasValue() {
        return value != null && value.length() > 0;
    }

    public void setCustomContent(View customContent) {
        // Replaces any earlier custom view; null just clears the container.
        customContainer.removeAllViews();
        if (customContent != null) {
            LayoutParams param = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            customContainer.addView(customContent, param);
        }
    }
}
