/*
 * Builds a selectable tile: a text label on a rounded, stroked background, with a small check-mark
 * view pinned to the bottom-right corner. The mark's visibility is the tile's only selection
 * state: setMarkVisible shows or removes the mark and isMarked reads it back.
 */
package unnamed;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.draberio.jianai360.R;
import com.draberio.jianai360.activity.ActivityBase;

public class CheckTile extends RelativeLayout {

    View checkMark;

    public CheckTile(ActivityBase activity, String text, boolean centerText) {
        super(activity);
        TextView textView = TextStyles.createStyledTextView(activity, 42, text, centerText ? Gravity.CENTER : (Gravity.CENTER_VERTICAL | Gravity.LEFT));
        textView.setBackground(ActivityBase.createRoundedDrawableWithStroke(Color.parseColor("#f0f0f0"), 2.5f, Color.parseColor("#cccccc"), .5f));
        if (!centerText) {
            // Left-aligned text gets 12 dp of left padding so it does not touch the border;
            // centred text needs none.
            textView.setPadding(DisplayUtil.dpToPx(12.0f), 0, 0, 0);
        }
        RelativeLayout.LayoutParams textParam = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        addView(textView, textParam);

        // 设置打钩标记
        checkMark = new View(activity);
        checkMark.setBackgroundResource(R.drawable.blue_check_mark);
        LayoutParams checkMarkParam = new LayoutParams(DisplayUtil.dpToPx(18.0f), DisplayUtil.dpToPx(18.0f));
        // A non-zero subject switches the rule on; together these two rules pin the mark to the
        // bottom-right corner.
        checkMarkParam.addRule(ALIGN_PARENT_BOTTOM, 1);
        checkMarkParam.addRule(ALIGN_PARENT_RIGHT, 1);
        addView(checkMark, checkMarkParam);
        setMarkVisible(false);
    }

    public void setMarkVisible(boolean visible) {
        checkMark.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public boolean isMarked() {
        // Anything other than VISIBLE, including GONE as set by setMarkVisible(false), counts as
        // unmarked.
        return checkMark.getVisibility() == View.VISIBLE;
    }
}
