/*
 * Builds one clickable horizontal row with an icon, a title, a right-aligned slot for extra
 * content and a small trailing view at the far end. A click opens the given activity class through
 * RowClickListener. setExtText and setExtView both empty the slot first, so it holds one item at a
 * time.
 */
package unnamed;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.draberio.jianai360.activity.ActivityBase;

public class ArrowRowView extends LinearLayout {

    /**
     * Sits between the title and the trailing view. Zero width with weight 1 makes it take all the
     * leftover width, which pushes the trailing view to the row's right edge.
     */
    public LinearLayout extContainer;

    public ArrowRowView(ActivityBase base, int icon, String title, Class<?> target) {
        super(base);

        setPadding(DisplayUtil.dpToPx(12), 0, DisplayUtil.dpToPx(14), 0);

        setGravity(Gravity.CENTER_VERTICAL);
        setBackground(DisplayUtil.createColorStateDrawable(0xFFFFFFFF, Color.parseColor("#cccccc")));

        View iconView = new View(base);
        iconView.setBackgroundResource(icon);
        addView(iconView, new LayoutParams(DisplayUtil.dpToPx(26), DisplayUtil.dpToPx(26)));

        TextView titleView = TextStyles.createTextView(base, 4, title);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.leftMargin = DisplayUtil.dpToPx(14);
        addView(titleView, lp);

        extContainer = new LinearLayout(base);
        extContainer.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
        LayoutParams elp = new LayoutParams(0, LayoutParams.MATCH_PARENT);
        elp.weight = 1;
        addView(extContainer, elp);

        View openView = new View(base);
        openView.setBackgroundResource(2130837817);
        LayoutParams ol = new LayoutParams(ActivityBase.dpToPx(7.5f), ActivityBase.dpToPx(14));
        ol.leftMargin = DisplayUtil.dpToPx(7);
        addView(openView, ol);

        // A null target is allowed here; the listener then opens HtmlViewerActivity instead.
        setOnClickListener(new RowClickListener(this, base, target));
    }

    public void setExtText(String text) {
        // Because the slot is cleared first, a later call replaces the extra content and never
        // stacks it.
        extContainer.removeAllViews();
        extContainer.addView(TextStyles.createTextView(getContext(), 6, text), new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void setExtView(View view) {
        extContainer.removeAllViews();
        extContainer.addView(view);
    }

}
