/*
 * Builds a horizontal blacklist row: a 32dp avatar, the name, and a 75 by 30 dp unblock button on
 * the right. bind stores the ServerUserInfo in userInfo and shows its nickname and avatar. The
 * button's CheatBlackListItemClickListener reads that field on tap, so the row should be bound
 * before the button can be tapped.
 */
package unnamed;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.draberio.jianai360.Entity.ServerUserInfo;
import com.draberio.jianai360.activity.cheat.CheatBlackListActivity;
import android.view.Gravity;

public class CheatBlackListItemView extends LinearLayout {
    AvatarView avatarView;
    TextView nameView;
    ServerUserInfo userInfo;

    public CheatBlackListItemView(CheatBlackListActivity activity) {
        super(activity);
        setGravity(Gravity.CENTER_VERTICAL);
        setPadding(DisplayUtil.dpToPx(12), DisplayUtil.dpToPx(15),
                DisplayUtil.dpToPx(12), DisplayUtil.dpToPx(15));
        this.avatarView = new AvatarView(activity, null);
        addView(avatarView, new LinearLayout.LayoutParams(DisplayUtil.dpToPx(32), DisplayUtil.dpToPx(32)));
        this.nameView = TextStyles.createTextView(activity, 25);
        // Zero width with weight 1 lets the name take the leftover width, which keeps the button
        // at the right edge.
        LinearLayout.LayoutParams nameParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1);
        nameParams.leftMargin = DisplayUtil.dpToPx(10);
        addView(nameView, nameParams);
        TextView unblockButton = TextStyles.createStyledTextView(activity, 31,
                "取消拉黑", 17);
        Drawable normalDrawable = CheatBlackListActivity.createRoundedDrawableWithStroke(
                0, 2.5f, Color.parseColor("#10caa5"), 1);
        // Differs from the normal drawable only in its first argument, a semi-transparent black
        // with alpha 0x3f instead of 0, so the pressed state looks darker with the same stroke.
        Drawable pressedDrawable = CheatBlackListActivity.createRoundedDrawableWithStroke(
                Color.parseColor("#3f000000"), 2.5f, Color.parseColor("#10caa5"), 1);
        unblockButton.setBackground(DisplayUtil.createStateDrawable(normalDrawable, pressedDrawable));
        addView(unblockButton, new ForegroundBaseLayout.SizedLayoutParams(DisplayUtil.dpToPx(75), DisplayUtil.dpToPx(30)));
        unblockButton.setOnClickListener(new CheatBlackListItemClickListener(this, activity));
    }

    public void bind(ServerUserInfo info) {
        // Kept so the click listener knows which user this row stands for.
        this.userInfo = info;
        this.nameView.setText(info.nickName);
        this.avatarView.setAvatar(info.avatar);
    }
}
