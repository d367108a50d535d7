/*
 * Draws a row of equal circular dots and highlights one of them. Each dot has its own oval
 * ShapeDrawable background. The first dot is coloured as selected at construction, matching
 * selectedIndex's default of 0. select then recolours the old dot to normal and the new one to
 * selected by changing each drawable's paint and invalidating the dot.
 */
package unnamed;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.view.View;
import android.widget.LinearLayout;

import com.draberio.jianai360.activity.ActivityBase;

/**
 * 圆点小图标，单一选中时显示为绿色
 */
public class DotIndicator extends LinearLayout {

    int normalColor;
    int selectedColor;
    int selectedIndex;

    public DotIndicator(ActivityBase currentActivity, int count) {
        this(currentActivity, count, 6, 10, Color.parseColor("#cccccc"), Color.parseColor("#10caa5"));
    }

    public DotIndicator(ActivityBase currentActivity, int count, int diameterInDp, int spacingInDp, int normalColor, int selectedColor) {
        super(currentActivity);
        this.normalColor = normalColor;
        this.selectedColor = selectedColor;
        int diameter = DisplayUtil.dpToPx(currentActivity, diameterInDp);
        int spacing = DisplayUtil.dpToPx(currentActivity, spacingInDp);
        for (int i = 0; i < count; i++) {
            View dot = new View(currentActivity);
            LayoutParams param = new LayoutParams(diameter, diameter);
            // Half the spacing on each side makes one full spacing between neighbours: 10 dp
            // leaves 5 dp on each side.
            param.leftMargin = param.rightMargin = spacing / 2;
            addView(dot, param);
            if (i == 0)
            {
                styleDot(dot, selectedColor, diameter);
            } else {
                styleDot(dot, normalColor, diameter);
            }
        }
    }

    /**
     * 选中指定序号的圆点
     */
    public void select(int index) {
        // The index must lie in 0..count-1, because getChildAt returns null outside that range and
        // the background lookup then fails. Selecting the current dot again does nothing.
        if (index != selectedIndex) {
            setNormalColor(selectedIndex);
            setSelectedColor(index);
            selectedIndex = index;
        }
    }

    void setNormalColor(int index) {
        View dot = getChildAt(index);
        ShapeDrawable dotDrawable = (ShapeDrawable) dot.getBackground();
        dotDrawable.getPaint().setColor(normalColor);
        dot.invalidate();
    }

    void setSelectedColor(int index) {
        View dot = getChildAt(index);
        ShapeDrawable dotDrawable = (ShapeDrawable) dot.getBackground();
        dotDrawable.getPaint().setColor(selectedColor);
        dot.invalidate();
    }

    void styleDot(View dot, int color, int diameter) {
        // Each dot gets a fresh drawable, so changing its paint recolours only that dot.
        ShapeDrawable circleDrawable = new ShapeDrawable(new OvalShape());
        circleDrawable.setIntrinsicHeight(diameter);
        circleDrawable.setIntrinsicWidth(diameter);
        Paint paint = circleDrawable.getPaint();
        paint.setColor(color);
        dot.setBackground(circleDrawable);
    }
}
