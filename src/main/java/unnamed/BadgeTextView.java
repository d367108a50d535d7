/*
 * Lays a styled, centered label over the whole area of a relative layout and pins a small red dot
 * to its top-right corner. The dot starts hidden, and setBadgeVisible switches it between VISIBLE
 * and GONE.
 */
package unnamed;

import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.draberio.jianai360.activity.ActivityBase;

public class BadgeTextView extends RelativeLayout {

    TextView label;
    View badge;

    public BadgeTextView(ActivityBase aty, int style, String text) {
        super(aty);

        // The label is added first, so the dot added after it draws on top.
        label = TextStyles.createStyledTextView(aty, style, text, Gravity.CENTER);
        addView(label, new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        badge = new View(aty);
        badge.setBackground(ActivityBase.createRoundedDrawable(0xFFFF0000, 3));
        // The dot is a fixed 6dp square, inset 6dp from the right edge and 10dp from the top.
        LayoutParams badgeParams = new LayoutParams(DisplayUtil.dpToPx(6), DisplayUtil.dpToPx(6));
        badgeParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
        badgeParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
        badgeParams.rightMargin = DisplayUtil.dpToPx(6);
        badgeParams.topMargin = DisplayUtil.dpToPx(10);
        addView(badge, badgeParams);

        badge.setVisibility(View.GONE);
    }

    public void setBadgeVisible(boolean visible) {
        badge.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}
