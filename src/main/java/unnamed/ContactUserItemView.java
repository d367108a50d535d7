/*
 * Builds one contact row in code and fills it from a ContactUserItem. The constructor lays out,
 * left to right, a 55dp avatar and a weighted right panel. That panel stacks a title row
 * (nickname, sex icon, VIP badge, right-aligned time) above a body row (age, grey separator, city,
 * new-dot). bindItem only changes the text, backgrounds, visibility and badge width of views the
 * constructor created, so one row can be bound again for another item. The showNew flag is fixed
 * at construction and only read in bindItem.
 */
package unnamed;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.draberio.jianai360.Entity.ContactUserItem;
import com.draberio.jianai360.Entity.Sex;
import com.draberio.jianai360.Entity.VIPLevel;
import com.draberio.jianai360.R;
import com.draberio.jianai360.activity.ActivityBase;

public class ContactUserItemView extends LinearLayout {
    AvatarView avatar;
    TextView nickname;
    TextView timeView;
    TextView ageView;
    TextView cityView;
    View sexIcon;
    View vipBadge;
    View newDot;

    /**
     * Kept as a field so bindItem can resize the badge for each user. It starts at the width for
     * VipWidth2(0) and the height from VipHeight2.
     */
    LinearLayout.LayoutParams vipParams;
    // false for rows of contacts I looked at, which are never new to me
    boolean showNew = true;

    /**
     * Delegates to the one-argument constructor first, so the whole layout exists before the flag
     * is stored. That order is harmless because only bindItem reads showNew.
     */
    public ContactUserItemView(ActivityBase context, boolean showNew) {
        this(context);
        this.showNew = showNew;
    }

    public ContactUserItemView(ActivityBase context) {
        super(context);

        avatar = new AvatarView(context, "");
        sexIcon = new View(context);
        vipBadge = new View(context);

        nickname = TextStyles.createTextView(context, 4);
        timeView = TextStyles.createTextView(context, 8);

        newDot = new View(context);
        newDot.setBackgroundResource(R.drawable.type_dot_new);

        ageView = TextStyles.createTextView(context, 12);
        cityView = TextStyles.createTextView(context, 12);
        LinearLayout.LayoutParams params;

        // Horizontal and vertically centred, so the avatar panel and the right panel share one
        // centre line.
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);

        // 头像部分
        RelativeLayout avatarPanel = new RelativeLayout(context);
        addView(avatarPanel, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        RelativeLayout.LayoutParams avatarParams = new RelativeLayout.LayoutParams(DisplayUtil.dpToPx(55), DisplayUtil.dpToPx(55));
        avatarParams.topMargin = DisplayUtil.dpToPx(6);
        avatarParams.leftMargin = DisplayUtil.dpToPx(12);
        avatarParams.bottomMargin = DisplayUtil.dpToPx(6);
        avatarPanel.addView(avatar, avatarParams);

        // 右边部分
        LinearLayout rightItemPanel = new LinearLayout(context);
        rightItemPanel.setOrientation(VERTICAL);
        // Width 0 with weight 1 gives the right panel all width left after the wrap-content avatar
        // panel, less 10dp on the left and 12dp on the right.
        params = new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT);
        params.weight = 1;
        params.rightMargin = DisplayUtil.dpToPx(12);
        params.leftMargin = DisplayUtil.dpToPx(10);
        addView(rightItemPanel, params);

        // 昵称部分
        LinearLayout titlePanel = new LinearLayout(context);
        titlePanel.setGravity(Gravity.CENTER_VERTICAL);

        params = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        titlePanel.addView(nickname, params);

        params = new LinearLayout.LayoutParams(DisplayUtil.dpToPx(12), DisplayUtil.dpToPx(12));
        params.leftMargin = DisplayUtil.dpToPx(3);
        titlePanel.addView(sexIcon, params);

        vipParams = new LinearLayout.LayoutParams(DisplayUtil.dpToPx(VIPLevel.VipWidth2(0)), DisplayUtil.dpToPx(VIPLevel.VipHeight2()));
        vipParams.leftMargin = DisplayUtil.dpToPx(2);
        titlePanel.addView(vipBadge, vipParams);

        // Weight 1 lets the time view take the rest of the title row, and right gravity pushes its
        // text to the row's right edge.
        params = new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT);
        params.weight = 1;
        timeView.setGravity(Gravity.RIGHT);

        titlePanel.addView(timeView, params);

        // 内容部分
        LinearLayout bodyPanel = new LinearLayout(context);
        bodyPanel.setOrientation(HORIZONTAL);
        bodyPanel.setGravity(Gravity.CENTER_VERTICAL);

        // 年龄
        bodyPanel.addView(ageView, new ViewGroup.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        // A 1dp by 14dp grey bar with 4dp on each side, drawn between age and city.
        View cross = new View(context);
        cross.setBackgroundColor(Color.parseColor("#cccccc"));

        params = new LinearLayout.LayoutParams(DisplayUtil.dpToPx(1), DisplayUtil.dpToPx(14));
        params.leftMargin = params.rightMargin = DisplayUtil.dpToPx(4);
        bodyPanel.addView(cross, params);

        // 城市
        params = new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT);
        params.weight = 1;
        bodyPanel.addView(cityView, params);

        params = new LinearLayout.LayoutParams(DisplayUtil.dpToPx(25), DisplayUtil.dpToPx(10));
        bodyPanel.addView(newDot, params);

        params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        rightItemPanel.addView(titlePanel, params);
        params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        params.topMargin = DisplayUtil.dpToPx(6);
        rightItemPanel.addView(bodyPanel, params);
    }

    /**
     * Sets every per-item view on each call, including visibility in both directions, so a reused
     * row keeps nothing from its last item. item.user and item.user.city are dereferenced without
     * checks, so both must be non-null.
     */
    public void bindItem(ContactUserItem item) {
        avatar.setAvatar(item.user.avatar);
        nickname.setText(item.user.nickName);
        // A vip value of 0 or below hides the badge entirely (GONE, taking no space); any positive
        // value shows the drawable chosen from vip and vipYear.
        if (item.user.vip > 0) {
            vipBadge.setBackgroundResource(VIPLevel.ToResId2(item.user.vip, item.user.vipYear));
            vipBadge.setVisibility(View.VISIBLE);
            vipParams.width = DisplayUtil.dpToPx(VIPLevel.VipWidth2(item.user.vipYear));
            // Assigning the params again makes the view request a new layout with the width just
            // computed from vipYear.
            vipBadge.setLayoutParams(vipParams);
        }
        else {
            vipBadge.setVisibility(View.GONE);
        }
        sexIcon.setBackgroundResource(Sex.ToResId(item.user.sex));
        timeView.setText(DateUtils.formatRelativeDate(item.addTime));
        // Shown only when both flags are true: a row built with showNew false hides the dot even
        // for an item whose isNew is true.
        newDot.setVisibility(showNew && item.isNew ? View.VISIBLE : View.GONE);
        // The age is followed by the suffix 岁, so an age of 25 displays as "25岁".
        ageView.setText(item.user.age + "岁");
        cityView.setText(item.user.city.GetFullCityName());
    }
}
