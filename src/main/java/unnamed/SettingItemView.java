/*
 * Builds a tappable settings row: a title that takes the spare width, then a BadgeView for a
 * number, then a fixed-size arrow, all vertically centered over a state-dependent background.
 * setValue forwards its number to the BadgeView's setCount.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.draberio.jianai360.activity.ActivityBase;

public class SettingItemView extends LinearLayout {

    static final int TEXT_COLOR = Color.parseColor("#666666");
    static final int SUB_TEXT_COLOR = Color.parseColor("#999999");

    BadgeView valueView;
    View arrowView;

    public SettingItemView(Context aty, String name) {
        this(aty, name, 15, 14);
    }

    public SettingItemView(Context aty, String name, int leftMargin, int rightMargin) {
        super(aty);

        // The context must be an ActivityBase, or this cast throws ClassCastException.
        final ActivityBase activity = (ActivityBase) aty;

        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setBackground(DisplayUtil.createColorStateDrawable(0xFFFFFFFF, Color.parseColor("#cccccc")));
        // The margins are applied as horizontal padding in dp; the short constructor uses 15 and
        // 14.
        setPadding(ActivityBase.dpToPx(leftMargin), 0, ActivityBase.dpToPx(rightMargin), 0);

        TextView title = TextStyles.createTextView(aty, 4, name);
        arrowView = new View(aty);
        arrowView.setBackgroundResource(2130837817);

        LinearLayout.LayoutParams titleParams = new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT);
        // Zero width with weight 1 pushes the value and the arrow to the right edge.
        titleParams.weight = 1;
        addView(title, titleParams);

        valueView = new BadgeView(aty);

        LinearLayout.LayoutParams valueSizeParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // Leaves a 7dp gap between the value and the arrow.
        valueSizeParams.rightMargin = DisplayUtil.dpToPx(7);
        addView(valueView, valueSizeParams);

        LinearLayout.LayoutParams arrowParams = new LinearLayout.LayoutParams(ActivityBase.dpToPx(7.5f), ActivityBase.dpToPx(14));
        addView(arrowView, arrowParams);
    }

    public void setValue(int value) {
        valueView.setCount(value);
    }
}
