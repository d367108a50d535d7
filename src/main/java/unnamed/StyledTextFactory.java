/*
 * Builders for small colored label TextViews that use text style 7 and rounded backgrounds with
 * radius 15.
 */
package unnamed;

import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

import com.draberio.jianai360.activity.ActivityBase;

public class StyledTextFactory {
    public static TextView createRedLabel(ActivityBase creator, String text) {
        TextView tv = TextStyles.createStyledTextView(creator, 7, text,
                Gravity.CENTER);
        // Three fills in order: #ff5418, the darker #bf3f12, and gray #cccccc for the disabled
        // state.
        tv.setBackground(DisplayUtil.createStateDrawableWithDisabled(
                ActivityBase.createRoundedDrawable(Color.parseColor("#ff5418"),
                        15),
                ActivityBase.createRoundedDrawable(Color.parseColor("#bf3f12"),
                        15),
                ActivityBase.createRoundedDrawable(Color.parseColor("#cccccc"),
                        15)));
        return (tv);
    }

    public static TextView createOrangeLabel(ActivityBase creator, String text) {
        // Text is centered vertically but not horizontally, so the 8dp left padding set below
        // keeps it off the edge.
        TextView tv = TextStyles.createStyledTextView(creator, 7, text,
                Gravity.CENTER_VERTICAL);
        // Two fills, #fe870c and the darker #bf6409, each with a white stroke of width 1. Unlike
        // the red label, this one has no disabled look.
        tv.setBackground(DisplayUtil.createStateDrawable(
                creator.createRoundedDrawableWithStroke(
                        Color.parseColor("#fe870c"), 15f, Color.WHITE, 1f),
                creator.createRoundedDrawableWithStroke(
                        Color.parseColor("#bf6409"), 15f, Color.WHITE, 1f)));
        tv.setPadding(DisplayUtil.dpToPx(8), 0, 0, 0);
        return (tv);
    }
}
