/*
 * Shows the current user's HuiZhang badges as 33 dp image cells with equal horizontal gaps between
 * them. In showAll mode every badge is drawn and a tap anywhere on the grid opens
 * MyHuiZhangActivity. Otherwise only lit badges are drawn, and each cell carries its item as a tag
 * so that HuiZhangItemClickListener can push a HuiZhangTipView above the tapped badge. A tap on
 * that tip goes to TipDismissListener, which pops it.
 */
package unnamed;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.draberio.jianai360.Entity.HuiZhangItem;
import com.draberio.jianai360.Module.UserMgr;
import com.draberio.jianai360.R;
import com.draberio.jianai360.activity.ActivityBase;

public class HuiZhangGridLayout extends FormLayout {
    int cellSize = DisplayUtil.dpToPx(33.0f);
    /**
     * One listener instance is shared by all cells; it reads the badge from the tapped view's tag.
     */
    View.OnClickListener cellClickListener = new HuiZhangItemClickListener(this);
    int gap;
    boolean showAll;

    public HuiZhangGridLayout(ActivityBase activityBase, boolean showAll) {
        super(activityBase);
        this.showAll = showAll;
        // Spreads the space left after a 102 dp margin and five cells over four gaps. With a 1080
        // px screen, a 306 px margin and 99 px cells: (1080 - 306 - 495) / 4 = 69 after integer
        // division, plus 1 gives 70.
        gap = (((activityBase.getScreenSize().x - DisplayUtil.dpToPx(102.0f)) - (cellSize * 5)) / 4) + 1;
        // refresh reads showAll, so the assignment above must come before it.
        refresh();
        if (showAll) {
            setOnClickListener(new MyHuiZhangOpenListener(this));
        }
    }

    public void showItems(HuiZhangItem[] items) {
        // Old cells are removed first, so calling this again replaces the grid instead of adding
        // to it.
        removeAllViews();
        if (items != null) {
            // The counter starts at 1 and counts only the badges that are drawn, so hidden badges
            // do not shift where the zero right margin falls.
            int i = 1;
            int length = items.length;
            for (int index = 0; index < length; index++) {
                HuiZhangItem huiZhangItem = items[index];
                // islight of zero means unlit; unlit badges are skipped unless showAll is set.
                if (showAll || huiZhangItem.islight != 0) {
                    FormLayout.FormLayoutParams formLayoutParams = new FormLayout.FormLayoutParams(cellSize, cellSize);
                    formLayoutParams.bottomMargin = DisplayUtil.dpToPx(12.0f);
                    // Five badges per row; the last one in a row gets no right gap
                    formLayoutParams.rightMargin = i % 5 == 0 ? 0 : gap;
                    i++;
                    AssetImageView assetImageView = new AssetImageView(getContext(), huiZhangItem.getRes());
                    addView(assetImageView, formLayoutParams);
                    // Cells are only tappable in the lit-only mode; in showAll mode the grid's own
                    // listener handles taps.
                    if (!showAll) {
                        assetImageView.setOnClickListener(cellClickListener);
                        assetImageView.setTag(huiZhangItem);
                    }
                }
            }
        }
    }

    public void refresh() {
        // Does nothing while there is no current user or no badge list, and the existing cells are
        // kept.
        if (UserMgr.currentUser != null && UserMgr.currentUser.huiZhangItems != null) {
            showItems(UserMgr.currentUser.huiZhangItems);
        }
    }

    /**
     * A popup bubble with the badge icon, title and text, drawn above the point given by anchorX
     * and anchorBottom, with a small arrow below it that points at the badge.
     */
    class HuiZhangTipView extends AnimatedPopupView {
        @Override
        public int getVerticalOffset() {
            return 0;
        }

        public HuiZhangTipView(ActivityBase activityBase, int anchorX, int anchorBottom, HuiZhangItem huiZhangItem) {
            super(activityBase);
            setOrientation(LinearLayout.VERTICAL);
            LinearLayout linearLayout = new LinearLayout(activityBase);
            linearLayout.setGravity(Gravity.CENTER_HORIZONTAL);
            linearLayout.setOrientation(LinearLayout.VERTICAL);
            linearLayout.setBackgroundColor(Color.parseColor("#e5333333"));
            linearLayout.setPadding(DisplayUtil.dpToPx(10.0f), DisplayUtil.dpToPx(8.0f), DisplayUtil.dpToPx(10.0f), DisplayUtil.dpToPx(8.0f));
            LinearLayout titleRow = new LinearLayout(activityBase);
            titleRow.setOrientation(LinearLayout.HORIZONTAL);
            titleRow.setGravity(Gravity.CENTER_VERTICAL);
            linearLayout.addView(titleRow, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            AssetImageView assetImageView = new AssetImageView(activityBase, huiZhangItem.getRes());
            LinearLayout.LayoutParams iconParams = new LinearLayout.LayoutParams(DisplayUtil.dpToPx(33.0f), DisplayUtil.dpToPx(33.0f));
            iconParams.rightMargin = DisplayUtil.dpToPx(10.0f);
            titleRow.addView(assetImageView, iconParams);
            titleRow.addView(TextStyles.createTextView(activityBase, 7, huiZhangItem.title));
            LinearLayout.LayoutParams contentParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            contentParams.topMargin = DisplayUtil.dpToPx(3.0f);
            linearLayout.addView(TextStyles.createTextView(activityBase, 30, huiZhangItem.con), contentParams);
            // Measuring with UNSPECIFIED specs gives the bubble's natural width, which is then
            // used as its fixed width.
            linearLayout.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            int measuredWidth = linearLayout.getMeasuredWidth();
            int tipHeight = DisplayUtil.dpToPx(69.0f);
            LinearLayout.LayoutParams bubbleParams = new LinearLayout.LayoutParams(measuredWidth, tipHeight);
            LinearLayout.LayoutParams arrowParams = new LinearLayout.LayoutParams(DisplayUtil.dpToPx(8.0f), DisplayUtil.dpToPx(5.0f));
            // Center the bubble on the badge, but keep it inside the screen
            if (measuredWidth / 2 < anchorX) {
                // If half the width is not less than anchorX, leftMargin stays 0 and the bubble
                // sits at the left edge. For example, a 400 px bubble at anchorX 100 gets 0, and
                // at anchorX 500 it gets 300.
                bubbleParams.leftMargin = anchorX - (measuredWidth / 2);
            }
            int screenWidth = activityBase.getScreenSize().x;
            // Clamps the right edge: at anchorX 1000 on a 1080 px screen, 800 + 400 > 1080, so
            // leftMargin becomes 680.
            if (bubbleParams.leftMargin + bubbleParams.width > screenWidth) {
                bubbleParams.leftMargin = screenWidth - bubbleParams.width;
            }
            // The bubble's bottom ends one arrow height above anchorBottom, and the arrow added
            // below fills that gap.
            bubbleParams.topMargin = (anchorBottom - arrowParams.height) - bubbleParams.height;
            addView(linearLayout, bubbleParams);
            AssetImageView arrowView = new AssetImageView(activityBase, R.drawable.huizhang_down_arrow);
            // The arrow is centred on anchorX on its own, so it still points at the badge when the
            // bubble has been clamped.
            arrowParams.leftMargin = anchorX - (arrowParams.width / 2);
            addView(arrowView, arrowParams);
            // A tap anywhere on the tip dismisses it.
            setOnClickListener(new TipDismissListener(this, HuiZhangGridLayout.this));
        }

        @Override
        public RelativeLayout.LayoutParams createLayoutParams() {
            return new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        }
    }
}
