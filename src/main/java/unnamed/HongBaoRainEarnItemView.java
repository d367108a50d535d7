/*
 * Builds one row of an earnings list in code. Each row shows an avatar, then a column whose first
 * line holds nickname, "highest" badge and gold amount, and whose second line holds a relative
 * time. The constructor only builds the view tree. bindItem fills that tree from one
 * HongBaoRainEarnItem, so a single row can be rebound to different items.
 */
package unnamed;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.draberio.jianai360.Entity.HongBaoRainEarnItem;
import com.draberio.jianai360.R;
import com.draberio.jianai360.activity.ActivityBase;

public class HongBaoRainEarnItemView extends LinearLayout {

    /**
     * Child views are kept in fields so bindItem can update them without searching the hierarchy.
     */
    AvatarView avatar;
    TextView nickNameView;
    TextView timeView;
    View highestMark;
    TextView goldView;

    public HongBaoRainEarnItemView(ActivityBase context) {
        super(context);

        avatar = new AvatarView(context, "");

        nickNameView = TextStyles.createTextView(context, 25);
        timeView = TextStyles.createTextView(context, 8);

        highestMark = new View(context);
        highestMark.setBackgroundResource(R.drawable.true_highest_p);

        goldView = TextStyles.createTextView(context, 14);

        setOrientation(LinearLayout.VERTICAL);
        // Horizontal padding of 12 dp on both sides; there is no vertical padding, so the avatar
        // margins set the row height.
        setPadding(DisplayUtil.dpToPx(12), 0, DisplayUtil.dpToPx(12), 0);

        {
            LinearLayout line = new LinearLayout(context);
            addView(line, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

            LinearLayout.LayoutParams avatarParams = new LinearLayout.LayoutParams(DisplayUtil.dpToPx(32), DisplayUtil.dpToPx(32));
            avatarParams.topMargin = DisplayUtil.dpToPx(10);
            avatarParams.bottomMargin = DisplayUtil.dpToPx(10);
            avatarParams.rightMargin = DisplayUtil.dpToPx(10);
            line.addView(avatar, avatarParams);

            LinearLayout nicknameLine = new LinearLayout(context);
            nicknameLine.setOrientation(LinearLayout.VERTICAL);
            // Width 0 with weight 1 lets the text column take all width left after the 32 dp
            // avatar and its 10 dp right margin.
            line.addView(nicknameLine, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));

            {
                LinearLayout oneLine = new LinearLayout(context);
                oneLine.setGravity(Gravity.CENTER_VERTICAL);

                oneLine.addView(nickNameView, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
                // The first line has a fixed height of 21 dp, matching the badge height, so rows
                // line up whether or not the badge is shown.
                LinearLayout.LayoutParams oneLineParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, DisplayUtil.dpToPx(21));
                oneLineParams.topMargin = DisplayUtil.dpToPx(6);
                nicknameLine.addView(oneLine, oneLineParams);

                LayoutParams p = new LinearLayout.LayoutParams(DisplayUtil.dpToPx(58), DisplayUtil.dpToPx(21));
                p.leftMargin = DisplayUtil.dpToPx(4);
                oneLine.addView(highestMark, p);

                goldView.setGravity(Gravity.RIGHT);
                // Weight 1 with right gravity pushes the gold amount to the right edge, after the
                // nickname and the 58 dp badge slot.
                oneLine.addView(goldView, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
            }

            {
                LayoutParams timeParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                timeParams.topMargin = DisplayUtil.dpToPx(1);
                nicknameLine.addView(timeView, timeParams);
            }
        }

        // Added after all the rows, so whatever it adds sits below them, at the bottom of the
        // item.
        context.addSimpleDivider(this, Color.parseColor("#cccccc"), 0.5f);
    }

    public void bindItem(HongBaoRainEarnItem item) {
        avatar.setAvatar(item.user.avatar);
        nickNameView.setText(item.user.nickName);
        goldView.setText(DisplayUtil.formatOneDecimal(item.gold) + "金币");
        // INVISIBLE rather than GONE keeps the badge's 58 dp slot, so the gold text keeps the same
        // position on every row.
        highestMark.setVisibility(item.highest ? View.VISIBLE : View.INVISIBLE);
        timeView.setText(DateUtils.formatRelativeDate(item.addTime));
    }
}
