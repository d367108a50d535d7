/*
 * Builds a single 56 dp user row in code. The avatar, nickname, sex icon, optional VIP badge and
 * relative time sit side by side in one horizontal line. Only the avatar area opens the user's
 * profile.
 */
package unnamed;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.draberio.jianai360.Entity.ServerUserInfo;
import com.draberio.jianai360.Entity.Sex;
import com.draberio.jianai360.Entity.VIPLevel;

public class UserInfoRowView extends LinearLayout {
    LinearLayout infoContainer;
    AvatarView avatar;
    TextView nickName;

    public UserInfoRowView(Context ctx, ServerUserInfo user, int date) {
        super(ctx);

        setGravity(Gravity.CENTER_VERTICAL);
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, DisplayUtil.dpToPx(56f)));

        infoContainer = new LinearLayout(ctx);
        infoContainer.setGravity(Gravity.CENTER_VERTICAL);
        // infoContainer holds only the avatar, so it is the sole tap target.
        addView(infoContainer, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));

        LinearLayout.LayoutParams sp = new LayoutParams(DisplayUtil.dpToPx(32.0F), DisplayUtil.dpToPx(32.0F));
        sp.leftMargin = DisplayUtil.dpToPx(12.0F);
        sp.rightMargin = DisplayUtil.dpToPx(10.0F);
        avatar = new AvatarView(ctx, user.avatar);
        infoContainer.addView(avatar, sp);

        nickName = TextStyles.createTextView(ctx, 12, user.nickName);
        sp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // The nickname is added to the row itself, outside infoContainer, so tapping the name does
        // not open the profile.
        addView(nickName, sp);

        View whiteSquare = new View(ctx);
        whiteSquare.setBackgroundResource(Sex.ToResId(user.sex));
        sp = new LayoutParams(DisplayUtil.dpToPx(12.0F), DisplayUtil.dpToPx(12.0F));
        sp.leftMargin = DisplayUtil.dpToPx(3.0F);
        sp.rightMargin = DisplayUtil.dpToPx(4.0F);
        addView(whiteSquare, sp);

        // The VIP badge appears only for a positive vip level, sized by VIPLevel from vipYear.
        if(user.vip>0){
            whiteSquare = new View(ctx);
            whiteSquare.setBackgroundResource(VIPLevel.ToResId2(user.vip, user.vipYear));
            addView(whiteSquare, new LayoutParams(DisplayUtil.dpToPx(VIPLevel.VipWidth2(user.vipYear)), DisplayUtil.dpToPx(VIPLevel.VipHeight2())));
        }

        TextView datetime = TextStyles.createStyledTextView(ctx, 8, DateUtils.relativeTimeAgo(date), 5);
        // Weight 1 with zero width makes the date fill the rest of the row, up to 12 dp from the
        // right edge.
        sp = new LayoutParams(0, LayoutParams.WRAP_CONTENT);
        sp.weight = 1;
        sp.rightMargin = DisplayUtil.dpToPx(12.0F);
        addView(datetime, sp);

        // A uid of zero or less leaves the avatar area with no click listener.
        if(user.uid > 0) {
            infoContainer.setOnClickListener(new UserInfoRowClickListener(this, ctx, user));
        }
    }
}
