/*
 * Draws a title between two thin grey lines in a horizontal row. Each line is half a dp tall and
 * stretched by weight to fill the space beside the title.
 */
package unnamed;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.draberio.jianai360.activity.ActivityBase;

public class DividerTitleView extends LinearLayout {
    public DividerTitleView(ActivityBase aty, String title) {
        super(aty);
        setGravity(Gravity.CENTER_VERTICAL);

        View line1 = new View(aty);
        line1.setBackgroundColor(Color.parseColor("#cccccc"));
        LinearLayout.LayoutParams lineParams = new LinearLayout.LayoutParams(0, DisplayUtil.dpToPx(0.5f));
        lineParams.weight = 1;
        addView(line1, lineParams);

        TextView textView = TextStyles.createTextView(aty, 25, title);
        LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // 9dp gaps keep the lines off both sides of the title.
        textParams.leftMargin = textParams.rightMargin = DisplayUtil.dpToPx(9);
        addView(textView, textParams);

        View line2 = new View(aty);
        line2.setBackgroundColor(Color.parseColor("#cccccc"));
        // Reuses lineParams, so this line also has weight 1 and splits the leftover width equally
        // with the first.
        addView(line2, lineParams);
    }
}
