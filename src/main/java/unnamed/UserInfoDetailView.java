/*
 * Builds a 56 dp user header in code from a ServerUserInfo and a timestamp. The avatar sits in its
 * own tappable container. To the right, a column holds a name line and a relative time. The name
 * line shows the nickname, sex icon, optional VIP badge, a grade or credit level and an optional
 * car badge. updateUser later swaps the shown user and the tap target.
 */
package unnamed;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.draberio.jianai360.Entity.ServerUserInfo;
import com.draberio.jianai360.Entity.Sex;
import com.draberio.jianai360.Entity.VIPLevel;
import com.draberio.jianai360.activity.ActivityBase;

public class UserInfoDetailView extends LinearLayout {
    LinearLayout infoContainer;
    AvatarView avatar;
    TextView nickName;
    IconTextView carView;

    public UserInfoDetailView(Context ctx, ServerUserInfo user, int date) {
        super(ctx);

        setGravity(Gravity.CENTER_VERTICAL);
        // The header has a fixed height of 56 dp and spans the parent's width.
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, DisplayUtil.dpToPx(56f)));

        infoContainer = new LinearLayout(ctx);
        infoContainer.setGravity(Gravity.CENTER_VERTICAL);
        // infoContainer holds only the avatar, so only the avatar area responds to taps.
        addView(infoContainer, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));

        LinearLayout.LayoutParams sp = new LayoutParams(DisplayUtil.dpToPx(32.0F), DisplayUtil.dpToPx(32.0F));
        sp.leftMargin = DisplayUtil.dpToPx(12.0F);
        sp.rightMargin = DisplayUtil.dpToPx(10.0F);
        avatar = new AvatarView(ctx, user.avatar);
        infoContainer.addView(avatar, sp);

        LinearLayout rightPart = new LinearLayout(ctx);
        rightPart.setOrientation(LinearLayout.VERTICAL);
        rightPart.setPadding(0, 0, DisplayUtil.dpToPx(12.0F), 0);
        // Weight 1 with zero width lets the right column fill all width after the avatar area.
        addView(rightPart, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));

        LinearLayout userNameLine = new LinearLayout(ctx);
        userNameLine.setGravity(Gravity.CENTER_VERTICAL);
        rightPart.addView(userNameLine, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        nickName = TextStyles.createTextView(ctx, 12, user.nickName);
        sp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        userNameLine.addView(nickName, sp);

        View whiteSquare = new View(ctx);
        // Sex.ToResId maps the sex code to the icon resource, which is drawn 12 dp square.
        whiteSquare.setBackgroundResource(Sex.ToResId(user.sex));
        sp = new LayoutParams(DisplayUtil.dpToPx(12.0F), DisplayUtil.dpToPx(12.0F));
        sp.leftMargin = DisplayUtil.dpToPx(3.0F);
        sp.rightMargin = DisplayUtil.dpToPx(4.0F);
        userNameLine.addView(whiteSquare, sp);

        // The VIP badge is added only for a positive vip level. Its width depends on vipYear and
        // its height is fixed by VIPLevel.
        if(user.vip > 0) {
            whiteSquare = new View(ctx);
            whiteSquare.setBackgroundResource(VIPLevel.ToResId2(user.vip, user.vipYear));
            userNameLine.addView(whiteSquare, new LayoutParams(DisplayUtil.dpToPx(VIPLevel.VipWidth2(user.vipYear)), DisplayUtil.dpToPx(VIPLevel.VipHeight2())));
        }

        whiteSquare = new View(ctx);
        // A 3 dp blank view spaces the level badge from the icons before it.
        userNameLine.addView(whiteSquare, new LayoutParams(DisplayUtil.dpToPx(3.0F), LayoutParams.MATCH_PARENT));

        // Users with sex 1 get a grade icon. Others get a credit level view only when zcd is zero
        // or more, so a negative zcd shows neither.
        if(user.sex == 1){
            // The casts here and at carView require ctx to be an ActivityBase. carView is created
            // for every user, so any other context throws ClassCastException.
            AssetImageView gl = new AssetImageView((ActivityBase) ctx, GradeLevel.getLevelIconPath(user.grade));
            userNameLine.addView(gl, new RelativeLayout.LayoutParams(DisplayUtil.dpToPx(40.0F), DisplayUtil.dpToPx(15.0F)));
        }else if(user.zcd >= 0){
            View cl = CreditLevelHelper.createLevelView((ActivityBase) ctx, user.zcd);
            userNameLine.addView(cl, new LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT));
        }

        carView = new IconTextView((ActivityBase) ctx);
        userNameLine.addView(carView, new LayoutParams(0, LayoutParams.MATCH_PARENT,1));
        // The car badge shows only when identify exists and carUrl is non-empty. INVISIBLE, unlike
        // GONE, keeps its weighted space in the line.
        if(user.identify != null && user.identify.carUrl != null && user.identify.carUrl.length() > 0){
            carView.setData(user.identify.carUrl,user.identify.carPPName);
        }else {
            carView.setVisibility(INVISIBLE);
        }

        // DateUtils.relativeTimeAgo turns the timestamp into a relative time string.
        TextView datetime = TextStyles.createStyledTextView(ctx, 8, DateUtils.relativeTimeAgo(date), 3);
        sp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        sp.topMargin = DisplayUtil.dpToPx(2.0F);
        rightPart.addView(datetime, sp);

        // A uid of zero or less leaves the avatar area without a click listener.
        if(user.uid > 0) {
            infoContainer.setOnClickListener(new UserDetailClickListener(this, ctx, user));
        }
    }


    /**
     * Replaces the avatar, nickname, tap target and car badge in place without rebuilding the
     * views. The sex, VIP, level and date views keep their constructor values.
     */
    public void updateUser(String avatar,String nickName,int uid, String carUrl, String carPPName) {
        this.nickName.setText(nickName);
        this.avatar.setAvatar(avatar);
        // Unlike the constructor, this installs the listener whatever the uid is.
        infoContainer.setOnClickListener(new UserIdClickListener(this,uid));

        if(carUrl != null && carUrl.length() > 0) {
            // The car badge is made visible again because the constructor or an earlier update may
            // have hidden it.
            carView.setVisibility(VISIBLE);
            carView.setData(carUrl, carPPName);
        }else {
            carView.setVisibility(INVISIBLE);
        }
    }
}
