package unnamed;

import android.graphics.Color;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.draberio.jianai360.activity.ActivityBase;
import android.view.Gravity;

/**
 * Fixed 60dp row holding a centred text inside a rounded, stroked inner box.
 */
public class TagLabelView extends LinearLayout {
    /**
     * The four-argument form defaults the inner box color to white.
     */
    public TagLabelView(ActivityBase base, String text, int outerColor, int dotColor) {
        this(base, text, outerColor, dotColor, Color.WHITE);
    }

    public TagLabelView(ActivityBase base, String text, int outerColor, int dotColor, int innerColor) {
        super(base);
        setBackground(DisplayUtil.createColorStateDrawable(outerColor, dotColor));
        // With 10.5dp padding top and bottom inside a 60dp height, the inner box is 39dp tall.
        setPadding(DisplayUtil.dpToPx(12), DisplayUtil.dpToPx(10.5f), DisplayUtil.dpToPx(12), DisplayUtil.dpToPx(10.5f));
        // The view sets its own layout params, so a parent's plain addView(view) keeps the 60dp
        // height.
        setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DisplayUtil.dpToPx(60)));
        LinearLayout innerLayout = new LinearLayout(base);
        innerLayout.setGravity(Gravity.CENTER);
        innerLayout.setBackground(ActivityBase.createRoundedDrawableWithStroke(0, 2.5f, innerColor, 1.0f));
        addView(innerLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        LayoutParams textParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        TextView tagText = TextStyles.createTextView(base, 2, text);
        innerLayout.addView(tagText, textParams);
    }
}
