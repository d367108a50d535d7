/*
 * Builds one member row in code from the ServerUserInfo given to the constructor. A fixed-size
 * avatar sits at the left, with optional VIP and hot badges over it and a thin separator under it.
 * A right-hand column holds three lines: name, distance, level and last online time; then age,
 * city, verification badges and car brand; then a one-line intro text. The context must be an
 * ActivityBase.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.draberio.jianai360.Entity.ServerUserInfo;
import com.draberio.jianai360.Entity.VIPLevel;
import com.draberio.jianai360.R;
import com.draberio.jianai360.activity.ActivityBase;

public class UserCardView  extends RelativeLayout {
    int rowHeight;
    int avatarSize;
    int avatarViewId;

    public UserCardView(final Context context, final ServerUserInfo user){
        super(context);
        // The cast fails unless the card is created from an ActivityBase, which several child
        // views and text styles are built from.
        final ActivityBase activity = (ActivityBase)context;

        // The row wraps its content in height; rowHeight is used only to compute the avatar's
        // vertical margins.
        this.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT));

        rowHeight = DisplayUtil.dpToPx(91f);
        avatarSize = DisplayUtil.dpToPx(65f);
        // A fixed id lets later layout rules place the separator, hot badge and right column
        // relative to the avatar.
        avatarViewId = 100;

        //left avatar
        AvatarView avatar = new AvatarView(context, user.avatar, avatarSize, 4f);
        RelativeLayout.LayoutParams avatarLP = new RelativeLayout.LayoutParams(avatarSize, avatarSize);
        avatarLP.addRule(RelativeLayout.ALIGN_PARENT_LEFT, 1);
        // Top and bottom margins are half the gap between row height and avatar size, centering
        // the avatar vertically; if dpToPx gave 182 and 130, each margin is 26.
        avatarLP.setMargins(DisplayUtil.dpToPx(12f), (rowHeight - avatarSize) / 2, DisplayUtil.dpToPx(10f), (rowHeight - avatarSize) / 2);
        avatar.setId(avatarViewId);
        this.addView(avatar, avatarLP);

        //row-separator
        View separator = new View(activity);
        separator.setBackgroundColor(Color.parseColor("#cccccc"));
        RelativeLayout.LayoutParams separatorLP = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, DisplayUtil.dpToPx(0.5f));
        separatorLP.addRule(RelativeLayout.BELOW, avatarViewId);
        // 87dp equals the avatar's 12dp left margin plus its 65dp width plus its 10dp right
        // margin, so the line starts under the text column.
        separatorLP.leftMargin = DisplayUtil.dpToPx(87f);
        this.addView(separator, separatorLP);

        // Only a positive vip adds this badge; it is added after the avatar, so it is drawn over
        // the avatar's top-left area, with drawable and width chosen from vip and vipYear.
        if(user.vip > 0){
            //vip icon
            View vipIcon = new View(context);
            vipIcon.setBackgroundResource(VIPLevel.ToResId(user.vip, user.vipYear));
            RelativeLayout.LayoutParams vipLP = new RelativeLayout.LayoutParams(DisplayUtil.dpToPx(VIPLevel.VipWidth(user.vipYear)),
                    DisplayUtil.dpToPx(VIPLevel.VipHeight()));
            vipLP.addRule(RelativeLayout.ALIGN_PARENT_LEFT, 1);
            vipLP.setMargins(DisplayUtil.dpToPx(8f),DisplayUtil.dpToPx(7f), 0,0);
            this.addView(vipIcon, vipLP);
        }

        if(user.hot > 0){
            //hot icon
            View hotIcon = new View(context);
            hotIcon.setBackgroundResource(R.drawable.gz_tuijian_01);
            RelativeLayout.LayoutParams hotLP = new RelativeLayout.LayoutParams(DisplayUtil.dpToPx(16f),
                    DisplayUtil.dpToPx(15.5f));
            // Pins the hot badge to the avatar's bottom-end corner.
            hotLP.addRule(RelativeLayout.ALIGN_END, avatar.getId());
            hotLP.addRule(RelativeLayout.ALIGN_BOTTOM, avatar.getId());
            this.addView(hotIcon, hotLP);
        }

        LinearLayout right = new LinearLayout(context);
        right.setOrientation(LinearLayout.VERTICAL);
        RelativeLayout.LayoutParams rightLP = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        rightLP.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, 1);
        // The column fills the space from the avatar's right edge to 12dp before the card's right
        // edge.
        rightLP.addRule(RelativeLayout.RIGHT_OF, avatar.getId());
        rightLP.rightMargin = DisplayUtil.dpToPx(12f);
        this.addView(right, rightLP);

        LinearLayout row1 = new LinearLayout(context);
        row1.setGravity(Gravity.CENTER_VERTICAL);
        LinearLayout.LayoutParams row1LP = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        row1LP.topMargin = DisplayUtil.dpToPx(14f);
        right.addView(row1, row1LP);

        // The name's text style differs only by whether vip is zero.
        TextView textName = TextStyles.createTextView(activity, user.vip == 0 ? 4 : 78, user.nickName);
        LinearLayout.LayoutParams textNameLP = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        textNameLP.rightMargin = DisplayUtil.dpToPx(3f);
        row1.addView(textName, textNameLP);

        // distance must be non-null; an empty string omits both the distance text and the short
        // vertical divider after it.
        if(user.distance.length() > 0){
            row1.addView(TextStyles.createTextView(context, 8, user.distance),
                    new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));

            View separator2 = new View(context);
            separator2.setBackgroundColor(Color.parseColor("#cccccc"));
            LinearLayout.LayoutParams separator2LP = new LinearLayout.LayoutParams(
                    DisplayUtil.dpToPx(0.5f), DisplayUtil.dpToPx(10f));
            separator2LP.leftMargin = separator2LP.rightMargin = DisplayUtil.dpToPx(8f);
            separator2LP.gravity = Gravity.CENTER_VERTICAL;
            row1.addView(separator2, separator2LP);
        }
        // sex 2 shows the credit level view when zcd is not negative; any other sex shows the
        // grade icon instead.
        if (user.sex == 2) {
            //zcd
            if(user.zcd >= 0) {
                View zcdIcon = CreditLevelHelper.createLevelView(activity, user.zcd);
                row1.addView(zcdIcon, new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            }
        } else {
            //grade
            AssetImageView gradeImg = new AssetImageView(context, GradeLevel.getLevelIconPath(user.grade));
            // Grade icon is fixed at 40 by 15 dp, its asset path chosen by user.grade.
            row1.addView(gradeImg, new LinearLayout.LayoutParams(DisplayUtil.dpToPx(40f),
                    DisplayUtil.dpToPx(15f)));
        }

        //lastOnlineTime
        TextView tvLastOnlineTime = TextStyles.createStyledTextView(context, 8,
                DateUtils.relativeTimeAgo(user.lastTime), 5);
        // Zero width with weight 1 gives the time all width left over in the first line.
        row1.addView(tvLastOnlineTime, new LinearLayout.LayoutParams(
                0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));

        LinearLayout row2 = new LinearLayout(context);
        row2.setGravity(Gravity.CENTER_VERTICAL);
        LinearLayout.LayoutParams row2LP = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        row2LP.topMargin = DisplayUtil.dpToPx(6f);
        right.addView(row2, row2LP);

        //age, city
        LinearLayout itemLayout = new LinearLayout(context);
        // sex 1 gets the blue-tinted background and text color; every other value gets the
        // red-tinted one.
        int itemColor = user.sex == 1 ? Color.parseColor("#eef2ff") : Color.parseColor("#ffeeee");
        itemLayout.setBackgroundColor(itemColor);
        itemLayout.setGravity(Gravity.CENTER_VERTICAL);
        row2.addView(itemLayout, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        TextView tvAge = TextStyles.createTextView(context, 8, user.age+"岁");
        tvAge.setPadding(DisplayUtil.dpToPx(5f), 0, DisplayUtil.dpToPx(5f), 0);
        itemLayout.addView(tvAge, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        TextView tvCity = TextStyles.createTextView(context, 8, user.city.GetFullCityName2());
        tvCity.setPadding(0, 0, DisplayUtil.dpToPx(5f), 0);
        itemLayout.addView(tvCity, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        int itemTextColor = user.sex == 1 ? Color.parseColor("#5b8fb5") : Color.parseColor("#c2695e");
        // Both labels then get size 11 text in the sex-dependent color.
        TextStyles.applyTextSizeAndColor(tvAge, 11f, itemTextColor);
        TextStyles.applyTextSizeAndColor(tvCity, 11f, itemTextColor);

        //identify
        int[] identifyResIds = new int[4];
        if (user.identify.tel > 0) identifyResIds[0] = R.drawable.list_jnw_renzheng_shouji;
        if (user.identify.video > 0) identifyResIds[1] = R.drawable.list_jnw_renzheng_shipin;
        if (user.identify.real > 0) identifyResIds[2] = R.drawable.list_jnw_renzheng_shiming;
        if (user.identify.car > 0) identifyResIds[3] = R.drawable.list_jnw_renzheng_jiazhao;
        LinearLayout.LayoutParams identifyLP = new LinearLayout.LayoutParams(DisplayUtil.dpToPx(14f),
                DisplayUtil.dpToPx(14f));
        identifyLP.leftMargin = DisplayUtil.dpToPx(3f);
        for (int i = 0; i < identifyResIds.length; i++) {
            if (identifyResIds[i] == 0) continue;
            View iconView = new View(context);
            iconView.setBackgroundResource(identifyResIds[i]);
            // All badges share one 14dp square layout params object with a 3dp left margin.
            row2.addView(iconView, identifyLP);
        }

        //car pp
        if(user.identify.carUrl.length() > 0) {
            IconTextView carPP = new IconTextView(activity);
            carPP.setData(user.identify.carUrl, user.identify.carPPName);
            row2.addView(carPP,
                    new LinearLayout.LayoutParams(
                            0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
        }

        //heart text
        String rawHeart = user.heart;
        // An empty heart text falls back to the expectation labels joined by commas, for example
        // labels Quiet and Kind give "Quiet,Kind".
        if(rawHeart.length() == 0){
            //generate rawHeart from expect
            String[] results = user.sex == 1? ProfileOptions.partnerExpectation.labelsOf(user.expect) : ProfileOptions.futureExpectation.labelsOf(user.expect);
            if(results.length > 0)
                for(int i = 0; i < results.length; i++){
                    if(i > 0) rawHeart += ",";
                    rawHeart += results[i];
                }
        }
        TextView textHeart = TextStyles.createTextView(activity, 22, rawHeart);
        // Kept to one line and cut with an ellipsis at the end, so long text does not grow the
        // row.
        textHeart.setSingleLine(true);
        textHeart.setEllipsize(TextUtils.TruncateAt.END);
        LinearLayout.LayoutParams textHeartLP = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        textHeartLP.topMargin = DisplayUtil.dpToPx(6f);
        right.addView(textHeart, textHeartLP);
    }
}
