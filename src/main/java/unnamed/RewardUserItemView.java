package unnamed;

import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.draberio.jianai360.Entity.MsgRewardUserItem;
import com.draberio.jianai360.Entity.Sex;
import com.draberio.jianai360.Entity.VIPLevel;
import com.draberio.jianai360.R;
import com.draberio.jianai360.activity.ActivityBase;

public class RewardUserItemView extends LinearLayout {
    AvatarView avatar;
    TextView nickname;
    TextView timeView;
    TextView contentView;
    View sexIcon;
    View vipBadge;
    View newDot;

    LinearLayout.LayoutParams vipParams;

    /**
     * Fixed for the row's lifetime; bindItem reads it to pick between the two content wordings.
     */
    boolean isOutgoing;

    public RewardUserItemView(ActivityBase context, boolean isOutgoing) {
        super(context);
        this.isOutgoing = isOutgoing;

        avatar = new AvatarView(context, "");
        sexIcon = new View(context);
        vipBadge = new View(context);

        nickname = TextStyles.createTextView(context, 4);
        timeView = TextStyles.createTextView(context, 8);

        newDot = new View(context);
        newDot.setBackgroundResource(R.drawable.type_dot_new);

        // A plain TextView with no TextStyles style, because its colours come from the spans that
        // bindItem builds.
        contentView = new TextView(context);
        LinearLayout.LayoutParams params;

        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);

        RelativeLayout avatarPanel = new RelativeLayout(context);
        addView(avatarPanel, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        RelativeLayout.LayoutParams avatarParams = new RelativeLayout.LayoutParams(DisplayUtil.dpToPx(55), DisplayUtil.dpToPx(55));
        avatarParams.topMargin = DisplayUtil.dpToPx(6);
        avatarParams.leftMargin = DisplayUtil.dpToPx(12);
        avatarParams.bottomMargin = DisplayUtil.dpToPx(6);
        avatarPanel.addView(avatar, avatarParams);

        LinearLayout rightItemPanel = new LinearLayout(context);
        rightItemPanel.setOrientation(VERTICAL);
        params = new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT);
        params.weight = 1;
        params.rightMargin = DisplayUtil.dpToPx(12);
        params.leftMargin = DisplayUtil.dpToPx(10);
        addView(rightItemPanel, params);

        LinearLayout titlePanel = new LinearLayout(context);
        titlePanel.setGravity(Gravity.CENTER_VERTICAL);
        params = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

        titlePanel.addView(nickname, params);

        params = new LinearLayout.LayoutParams(DisplayUtil.dpToPx(12), DisplayUtil.dpToPx(12));
        params.leftMargin = DisplayUtil.dpToPx(3);
        titlePanel.addView(sexIcon, params);

        // Kept in a field so bindItem can set the badge width from each user's vipYear; the
        // starting width is VipWidth2(0).
        vipParams = new LinearLayout.LayoutParams(DisplayUtil.dpToPx(VIPLevel.VipWidth2(0)), DisplayUtil.dpToPx(VIPLevel.VipHeight2()));
        vipParams.leftMargin = DisplayUtil.dpToPx(2);
        titlePanel.addView(vipBadge, vipParams);

        // Weight 1 and right gravity let the time text fill what the title row has left and sit at
        // its right edge.
        params = new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT);
        params.weight = 1;
        timeView.setGravity(Gravity.RIGHT);

        titlePanel.addView(timeView, params);

        LinearLayout bodyPanel = new LinearLayout(context);
        bodyPanel.setOrientation(HORIZONTAL);
        bodyPanel.setGravity(Gravity.CENTER_VERTICAL);
        // Weight 1 lets the content take the body row's width, so the 25dp by 10dp new-dot stays
        // at the far right.
        params = new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT);
        params.weight = 1;
        bodyPanel.addView(contentView, params);

        params = new LinearLayout.LayoutParams(DisplayUtil.dpToPx(25), DisplayUtil.dpToPx(10));
        bodyPanel.addView(newDot, params);

        params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        rightItemPanel.addView(titlePanel, params);
        params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        params.topMargin = DisplayUtil.dpToPx(6);
        rightItemPanel.addView(bodyPanel, params);
    }

    /**
     * item.user must be non-null. Each branch sets the badge and dot visibility either way, so a
     * reused row shows nothing left over from its previous item.
     */
    public void bindItem(MsgRewardUserItem item) {
        avatar.setAvatar(item.user.avatar);
        nickname.setText(item.user.nickName);
        if (item.user.vip > 0) {
            vipBadge.setBackgroundResource(VIPLevel.ToResId2(item.user.vip, item.user.vipYear));
            vipBadge.setVisibility(View.VISIBLE);
            // Reassigning the params after changing the width makes the badge lay itself out again
            // at the new size.
            vipParams.width = DisplayUtil.dpToPx(VIPLevel.VipWidth2(item.user.vipYear));
            vipBadge.setLayoutParams(vipParams);
        }
        else {
            vipBadge.setVisibility(View.GONE);
        }
        sexIcon.setBackgroundResource(Sex.ToResId(item.user.sex));
        timeView.setText(DateUtils.formatRelativeDate(item.addTime));
        // Unlike the contact row, the dot depends only on item.isNew; there is no switch that
        // hides it.
        newDot.setVisibility(item.isNew ? View.VISIBLE : View.GONE);

        SpannableTextBuilder builder = new SpannableTextBuilder();
        // Outgoing with a gold value of 5 gives 我花费, then the one-decimal form of 5 with 金币 in
        // colour index 89, then 打赏了TA的 followed by the type name.
        if (isOutgoing) {
            builder.appendColored("我花费", 12);
            builder.appendColored(DisplayUtil.formatOneDecimal(item.gold) + "金币", 89);
            builder.appendColored("打赏了TA的" + item.TypeName(), 12);
        }
        else {
            // Incoming puts the type name first and then " +" with the amount, so the coloured
            // gold figure ends the line.
            builder.appendColored("打赏了我的" + item.TypeName(), 12);
            builder.appendColored(" +" + DisplayUtil.formatOneDecimal(item.gold) + "金币", 89);
        }
        // The whole text is replaced on every bind, so nothing from the previous item remains.
        contentView.setText(builder.text);
    }
}
