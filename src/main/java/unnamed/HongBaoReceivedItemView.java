/*
 * Builds a card for one received red-envelope item. The card has a top band with avatar, name, sex
 * and VIP icons, a type label and either a money or a coin amount. Below it sit a dashed
 * separator, an action line with a status label and a button, and a grey time strip. The
 * constructor builds the tree once and stores the views that change. bindItem sets every one of
 * them from a HongBaoReceivedItem, so it can be called again on the same view for a different
 * item.
 */
package unnamed;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.draberio.jianai360.Entity.HongBaoReceivedItem;
import com.draberio.jianai360.Entity.ServerUserInfo;
import com.draberio.jianai360.Entity.Sex;
import com.draberio.jianai360.Entity.VIPLevel;
import com.draberio.jianai360.R;
import com.draberio.jianai360.activity.ActivityBase;

public class HongBaoReceivedItemView extends LinearLayout {

    ActivityBase activity;
    AvatarView avatarView;
    TextView nickNameView ;
    View sexIcon ;
    View vipIcon ;
    LinearLayout.LayoutParams vipParams;
    TextView typeTitleView;
    SmallGoldView moneyView;
    GoldCountView coinView;
    LinearLayout actionContainer;
    TextView actionButton;
    TextView timeView;

    /**
     * One LayoutParams object shared by several children, so changing it later changes the layout
     * of all of them at once.
     */
    LinearLayout.LayoutParams wrapParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

    public HongBaoReceivedItemView(final ActivityBase activity) {
        super(activity);

        this.activity = activity;

        setOrientation(LinearLayout.VERTICAL);
        LinearLayout content = new LinearLayout(activity);
        addView(content, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        // The white rounded background has a grey stroke; the 0.5 dp padding keeps children from
        // painting over that stroke.
        content.setBackground(ActivityBase.createRoundedDrawableWithStroke(Color.WHITE, 0, Color.parseColor("#cccccc"), 0.5f));
        content.setPadding(DisplayUtil.dpToPx(0.5f), DisplayUtil.dpToPx(0.5f), DisplayUtil.dpToPx(0.5f), DisplayUtil.dpToPx(0.5f));
        content.setOrientation(LinearLayout.VERTICAL);
        {
            LinearLayout topLine = new LinearLayout(activity);
            // The top band is a fixed 90 dp tall, split into a weighted name column, a fixed 42 dp
            // type label and a weighted gold column.
            content.addView(topLine, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, DisplayUtil.dpToPx(90)));
            topLine.setGravity(Gravity.CENTER_VERTICAL);
            {
                LinearLayout nameLine = new LinearLayout(activity);
                nameLine.setOrientation(LinearLayout.VERTICAL);
                nameLine.setGravity(Gravity.CENTER_HORIZONTAL);
                topLine.addView(nameLine, new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
                {
                    avatarView = new AvatarView(activity);
                    LinearLayout.LayoutParams avatarParams = new LinearLayout.LayoutParams(DisplayUtil.dpToPx(55), DisplayUtil.dpToPx(55));
                    avatarParams.topMargin = DisplayUtil.dpToPx(10);
                    avatarParams.bottomMargin = DisplayUtil.dpToPx(3);
                    nameLine.addView(avatarView, avatarParams);

                    LinearLayout nickeNameLine = new LinearLayout(activity);
                    nameLine.addView(nickeNameLine, wrapParams);
                    nickeNameLine.setGravity(Gravity.CENTER_VERTICAL);
                    {
                        nickNameView = TextStyles.createTextView(activity, 25);
                        nickNameView.setPadding(0, 0, DisplayUtil.dpToPx(2), 0);
                        nickeNameLine.addView(nickNameView, wrapParams);

                        sexIcon = new View(activity);
                        nickeNameLine.addView(sexIcon, new LinearLayout.LayoutParams(DisplayUtil.dpToPx(12), DisplayUtil.dpToPx(12)));

                        // Kept as a field because bindItem changes its width per item; it starts
                        // at the width VIPLevel gives for year 0.
                        vipParams = new LinearLayout.LayoutParams(DisplayUtil.dpToPx(VIPLevel.VipWidth2(0)), DisplayUtil.dpToPx(VIPLevel.VipHeight2()));
                        vipParams.leftMargin = DisplayUtil.dpToPx(2);
                        vipIcon = new View(activity);
                        nickeNameLine.addView(vipIcon, vipParams);
                    }
                }
            }

            typeTitleView = TextStyles.createTextView(activity, 12);
            LinearLayout.LayoutParams typeTitleParams = new LinearLayout.LayoutParams(DisplayUtil.dpToPx(42), LayoutParams.WRAP_CONTENT);
            topLine.addView(typeTitleView, typeTitleParams);

            LinearLayout goldLine = new LinearLayout(activity);
            topLine.addView(goldLine, new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
            goldLine.setGravity(Gravity.CENTER);
            {
                moneyView = new SmallGoldView(activity);
                coinView = new GoldCountView(activity);
                // Both amount views are added here and bindItem shows exactly one of them, so each
                // gets its own fixed size from its own dp dimensions.
                goldLine.addView(moneyView, new LinearLayout.LayoutParams(DisplayUtil.dpToPx(moneyView.getWidthDp()), DisplayUtil.dpToPx(moneyView.getHeightDp())));
                goldLine.addView(coinView, new LinearLayout.LayoutParams(DisplayUtil.dpToPx(coinView.getWidthDp()), DisplayUtil.dpToPx(coinView.getHeightDp())));
            }

            // dashed separator line
            GradientDrawable drawable = new GradientDrawable();
            drawable.setShape(GradientDrawable.LINE);
            drawable.setStroke(DisplayUtil.dpToPx(0.5f), Color.parseColor("#cccccc"), DisplayUtil.dpToPx(6), DisplayUtil.dpToPx(6));

            {
                View breakLine = new View(activity);
                // Software rendering is set because a dashed stroke on a LINE-shaped
                // GradientDrawable may be drawn solid under hardware acceleration.
                breakLine.setLayerType(LAYER_TYPE_SOFTWARE, null);
                breakLine.setBackground(drawable);

                LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, DisplayUtil.dpToPx(2));
                p.leftMargin = DisplayUtil.dpToPx(2);
                p.rightMargin = DisplayUtil.dpToPx(2);
                content.addView(breakLine, p);
            }

            {
                // A FrameLayout lets the button be placed by absolute left margin on top of the
                // left-aligned status text in actionContainer.
                FrameLayout actionLine = new FrameLayout(activity);
                content.addView(actionLine, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, DisplayUtil.dpToPx(34)));
                {
                    actionContainer = new LinearLayout(activity);
                    actionLine.addView(actionContainer, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
                    actionContainer.setGravity(Gravity.CENTER_VERTICAL);
                    actionContainer.setPadding(DisplayUtil.dpToPx(10), 0, 0, 0);

                    actionButton = TextStyles.createStyledTextView(activity, 86, "", Gravity.CENTER);
                    // Button width is half the screen minus 12.5 dp minus half the type label
                    // width. If the screen is 1080 px wide, 12.5 dp is 25 px and the label is 84
                    // px, the width is 540 - 25 - 42 = 473 px.
                    int buttonWidth = activity.getScreenSize().x / 2 - DisplayUtil.dpToPx(12.5f) - typeTitleParams.width/2;
                    FrameLayout.LayoutParams p1 = new FrameLayout.LayoutParams(buttonWidth, LayoutParams.MATCH_PARENT);
                    // Offset by the label width plus the button width, which puts the button in
                    // the right half. With the numbers above this is 84 + 473 = 557 px.
                    p1.leftMargin = typeTitleParams.width + buttonWidth;
                    actionLine.addView(actionButton, p1);
                }
            }

            // Added after the action line and before the time strip, so the divider sits between
            // them.
            activity.addSimpleDivider(content, Color.parseColor("#cccccc"), 0.5f);

            {
                LinearLayout timeLine = new LinearLayout(activity);
                timeLine.setGravity(Gravity.CENTER_VERTICAL);
                timeLine.setBackgroundColor(Color.parseColor("#f8f8f8"));
                content.addView(timeLine, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, DisplayUtil.dpToPx(24)));
                {
                    View clock = new View(activity);
                    clock.setBackgroundResource(R.drawable.clock2_p);
                    LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(DisplayUtil.dpToPx(14), DisplayUtil.dpToPx(14));
                    p.leftMargin = DisplayUtil.dpToPx(10);
                    p.rightMargin = DisplayUtil.dpToPx(5);
                    timeLine.addView(clock, p);

                    timeView = TextStyles.createTextView(activity, 8);
                    timeLine.addView(timeView, wrapParams);
                }
            }
        }

        // Called on the outer view rather than on content, with a transparent color, so it adds
        // space below the card instead of a visible line.
        activity.addSimpleDivider(this, 0x00000000, 12);
    }

    /**
     * Fills every changing view from the item. Each branch sets visibility explicitly, so state
     * left over from the previous item does not carry over.
     */
    public void bindItem(HongBaoReceivedItem item){
        ServerUserInfo user = item.user;
        avatarView.setAvatar(user.avatar);
        nickNameView.setText(user.nickName);
        sexIcon.setBackgroundResource(Sex.ToResId(user.sex));

        // VIP 0 or negative hides the icon with GONE, so the name line closes the gap. Otherwise
        // the icon's width is set per vipYear through the shared vipParams, and setLayoutParams
        // applies the change.
        if (item.user.vip <= 0){
            vipIcon.setVisibility(View.GONE);
        } else{
            vipIcon.setBackgroundResource(VIPLevel.ToResId2(user.vip, user.vipYear));
            vipParams.width = DisplayUtil.dpToPx(VIPLevel.VipWidth2(item.user.vipYear));
            vipIcon.setLayoutParams(vipParams);
            vipIcon.setVisibility(View.VISIBLE);
        }

        // Type 1 shows the money view; every other type shows the coin view. Both receive the same
        // gold field.
        if (item.type == 1){
            moneyView.setVisibility(View.VISIBLE);
            moneyView.setAmount(item.gold);
            coinView.setVisibility(View.GONE);
        }else{
            coinView.setVisibility(View.VISIBLE);
            coinView.setAmount(item.gold);
            moneyView.setVisibility(View.GONE);
        }

        // Types 2, 4, 5 and 6 get their own two-line label. Every other type, including 1, falls
        // back to the default label.
        if (item.type == 2)
            typeTitleView.setText("索红包\n送给您");
        else if (item.type == 4)
            typeTitleView.setText("打赏您\n相册");
        else if (item.type == 5)
            typeTitleView.setText("打赏您\n私密照");
        else if (item.type == 6)
            typeTitleView.setText("打赏您\n心情");
        else
            typeTitleView.setText("送给您");

        // Cleared first, because the states below add a fresh status text each time and rebinding
        // would otherwise stack them.
        actionContainer.removeAllViews();
        // State 1 shows the open button. Only type 1 also gets a hint text, and that text is added
        // without explicit params.
        if (item.chai_state == 1){
            actionButton.setText("去拆开 >");
            TextStyles.applyStyle(actionButton, 86);

            if (item.type == 1)
                actionContainer.addView(TextStyles.createTextView(activity, 22, "输入正确密码即可拆开红包"));
        } else if (item.chai_state == 2){
            actionButton.setText("-已拆开-");
            TextStyles.applyStyle(actionButton, 33);
            // State 2 switches the button to style 33 and adds a fixed status text using the
            // shared wrapParams.
            actionContainer.addView(TextStyles.createTextView(activity, 22, "已进入金币账户"), wrapParams);
        }

        // State 3 changes only the button; actionContainer stays empty after the clear above.
        if (item.chai_state == 3){
            actionButton.setText("-已失效-");
            TextStyles.applyStyle(actionButton, 33);
        }

        timeView.setText(DateUtils.formatRelativeDate(item.addTime));
    }
}
