/*
 * Bottom sheet of tappable text rows separated by thin dividers, with a separate cancel row below,
 * that slides up from below the bottom edge. Each row is 57 dp high. The first and last rows get
 * corner-radius state backgrounds and middle rows get plain colour state backgrounds. itemViews
 * publicly holds the rows in order, and PhotoSourcePanel reads it. animateIn and animateOut move
 * the bottom margin between -itemHeight and 10 dp.
 */
package unnamed;

import android.animation.TimeInterpolator;
import android.graphics.Color;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.draberio.jianai360.activity.ActivityBase;

public class OptionListPanel extends AnimatedPopupView {
    public TextView[] itemViews;
    /**
     * Kept in dp, because the margin listener converts to pixels. The constructor replaces 122,
     * which is also what it computes for two items.
     */
    int itemHeight = 122;

    public OptionListPanel(ActivityBase activity, String[] items) {
        super(activity);
        setOrientation(LinearLayout.VERTICAL);
        setBackground(null);

        // items.length rows of 57 dp plus the 8 dp gap above cancel; three items give 3 * 57 + 8 =
        // 179.
        itemHeight = items.length * 57 + 8;

        int colorCc = Color.parseColor("#cccccc");
        itemViews = new TextView[items.length];
        for (int i = 0; i < items.length; ++i) {
            itemViews[i] = TextStyles.createStyledTextView(activity, 65, items[i], 17);
            addView(itemViews[i], new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DisplayUtil.dpToPx(57.0f)));

            // Dividers go only between items, so n items get n - 1 dividers and none sits above
            // the cancel gap.
            if (i < items.length - 1) {
                activity.addSimpleDivider(this, Color.parseColor("#cccccc"), 0.5f);
            }

            // A one-item list takes this first branch, so its single row gets the {12.5, 12.5, 0,
            // 0} radii.
            if (i == 0) {
                itemViews[i].setBackground(DisplayUtil.createStateDrawable(
                        ActivityBase.createCornerDrawable(-1, new float[]{12.5f, 12.5f, 0.0f, 0.0f}),
                        ActivityBase.createCornerDrawable(colorCc, new float[]{12.5f, 12.5f, 0.0f, 0.0f})
                ));
            } else if (i == items.length - 1) {
                itemViews[i].setBackground(DisplayUtil.createStateDrawable(
                        ActivityBase.createCornerDrawable(-1, new float[]{0.0f, 0.0f, 12.5f, 12.5f}),
                        ActivityBase.createCornerDrawable(colorCc, new float[]{0.0f, 0.0f, 12.5f, 12.5f})
                ));
            } else {
                itemViews[i].setBackground(DisplayUtil.createColorStateDrawable(-1, colorCc));
            }
        }

        // The cancel row is not in itemViews. It is rounded with radius 12.5 and sits 8 dp below
        // the last item.
        TextView cancelView = TextStyles.createStyledTextView(activity, 65, "取消", 17);
        cancelView.setBackground(DisplayUtil.createStateDrawable(
                ActivityBase.createRoundedDrawable(-1, 12.5f),
                ActivityBase.createRoundedDrawable(colorCc, 12.5f)
        ));

        LinearLayout.LayoutParams cancelParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DisplayUtil.dpToPx(57.0f));
        cancelParams.topMargin = DisplayUtil.dpToPx(8.0f);
        addView(cancelView, cancelParams);

        cancelView.setOnClickListener(new CancelClickListener(this, activity));
    }

    @Override
    public RelativeLayout.LayoutParams createLayoutParams() {
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // There is a 10 dp inset on the left, right and bottom.
        lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, 1);
        lp.bottomMargin = lp.rightMargin = lp.leftMargin = DisplayUtil.dpToPx(10.0f);
        return lp;
    }

    @Override
    public void animateIn(int i, TimeInterpolator timeInterpolator) {
        // i is the duration. The slide ends at the same 10 dp bottom margin that
        // createLayoutParams sets.
        ViewAnimations.animateBottomMargin(-itemHeight, 10, i, timeInterpolator, this);
    }

    @Override
    public void animateOut(int i, TimeInterpolator timeInterpolator) {
        ViewAnimations.animateBottomMargin(10, -itemHeight, i, timeInterpolator, this);
    }
}
