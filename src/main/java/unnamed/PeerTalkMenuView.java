/*
 * Builds the dropdown menu of a peer chat. It is a vertical popup with an arrow-shaped bitmap
 * background, pinned near the parent's top-right corner, holding four icon-and-text rows separated
 * by grey dividers. Each row gets a MenuItemClickListener carrying its action code: 0 profile, 1
 * clear history, 2 blacklist toggle, 3 report. That listener reaches the owning activity through
 * this view's activity field.
 */
package unnamed;

import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.draberio.jianai360.R;
import com.draberio.jianai360.activity.Talk.PeerTalkActivity;

public class PeerTalkMenuView extends AnimatedPopupView {
    PeerTalkActivity activity;
    public PeerTalkMenuView(PeerTalkActivity activity){
        super(activity);

        this.activity = activity;
        // The blacklist label is read once here, so it shows the peer's state when the menu was
        // built, not later changes.
        String strBlack = activity.peerUser.isBlackedUser?"取消拉黑":"拉黑";

        setOrientation(LinearLayout.VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);

        int arrowWidth = 13;
        int arrowHeight = 8;
        int innerWidth = 147;
        // The arrow sits 25 units in from the right edge: 147 - 25 = 122.
        int arrowPosition = innerWidth - 25;
        // Four 39 dp rows plus the 8 dp top padding use 164 of these 166 dp, leaving room for the
        // three dividers.
        int innerHeight = 166;

        setBackground(new BitmapDrawable(
                ArrowBitmapFactory.createArrowBitmap(
                        innerWidth,
                        innerHeight,
                        arrowWidth,
                        arrowHeight,
                        arrowPosition
                )
        ));

        setPadding(0, DisplayUtil.dpToPx(8), 0, 0);

        addMenuItem(R.drawable.ic_talk_person, "TA的个人主页",this,0);
        activity.addDividerWithRightMargin(this, Color.parseColor("#cccccc"), 0.5f, 10, 0, 10);
        addMenuItem(R.drawable.ic_talk_clear,"清空聊天记录",this,1);
        activity.addDividerWithRightMargin(this, Color.parseColor("#cccccc"), 0.5f, 10, 0, 10);
        addMenuItem(R.drawable.ic_talk_black, strBlack,this,2);
        activity.addDividerWithRightMargin(this, Color.parseColor("#cccccc"), 0.5f, 10, 0, 10);
        addMenuItem(R.drawable.ic_report, "举报",this,3);

        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                DisplayUtil.dpToPx(innerWidth),
                DisplayUtil.dpToPx(innerHeight)
        );

        // The 8 dp right and 44 dp top margins offset the popup from the parent's top-right corner
        // it is aligned to.
        lp.rightMargin = DisplayUtil.dpToPx(8);
        lp.topMargin = DisplayUtil.dpToPx(44);
        lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT,1);
        lp.addRule(RelativeLayout.ALIGN_PARENT_TOP,1);

        setLayoutParams(lp);
    }

    /**
     * Appends one full-width, 39 dp high row to layout, laid out as a 16 dp icon, an 11 dp gap and
     * the text, and binds its click to the given action code.
     */
    LinearLayout addMenuItem(int icon, String strText, LinearLayout layout, int action){
        LinearLayout itemView = new LinearLayout(activity);
        itemView.setPadding(DisplayUtil.dpToPx(15.5f), 0, 0, 0);
        itemView.setGravity(Gravity.CENTER_VERTICAL);

        View imageView = new View(activity);
        imageView.setBackgroundResource(icon);
        LinearLayout.LayoutParams iconLP = new LinearLayout.LayoutParams(
                DisplayUtil.dpToPx(16),DisplayUtil.dpToPx(16)
        );
        iconLP.rightMargin = DisplayUtil.dpToPx(11);

        itemView.addView(imageView, iconLP);
        itemView.addView(TextStyles.createTextView(activity, 25, strText));

        layout.addView(itemView, new LinearLayout.LayoutParams(
                LayoutParams.MATCH_PARENT,
                DisplayUtil.dpToPx(39)
        ));

        itemView.setOnClickListener(new MenuItemClickListener(this, action));
        itemView.setBackground(DisplayUtil.createColorStateDrawable(Color.TRANSPARENT, Color.parseColor("#cccccc")));
        return itemView;
    }
}
