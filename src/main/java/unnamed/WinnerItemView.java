/*
 * Row showing a hongbao winner: a 55dp avatar on the left, with a vertical block to its right. The
 * block holds the nickname on one line, above a 获得者 label followed by a 13dp winner icon. All
 * content is fixed at construction, and there is no method to change it afterwards.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.draberio.jianai360.R;

public class WinnerItemView extends LinearLayout {
    
    public WinnerItemView(Context context, String avatar, String nickName) {
        super(context);
        
        // Wrap-content width keeps the label only as wide as its text, so the icon sits right
        // after it.
        LinearLayout.LayoutParams labelParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        LinearLayout.LayoutParams nickParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        
        this.setGravity(Gravity.CENTER_VERTICAL);
        AvatarView avatarView = new AvatarView(context, avatar);
        this.addView(avatarView, new LinearLayout.LayoutParams(DisplayUtil.dpToPx(55), DisplayUtil.dpToPx(55)));

        LinearLayout rightLayout = new LinearLayout(context);
        rightLayout.setOrientation(LinearLayout.VERTICAL);
        // Zero width with weight 1 gives the text block all the width left after the avatar and
        // margins. A long nickname is therefore cut off rather than widening the row.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1);
        params.leftMargin = DisplayUtil.dpToPx(10);
        params.rightMargin = DisplayUtil.dpToPx(12);
        this.addView(rightLayout, params);

        TextView nickNameView = TextStyles.createTextView(context, 25, nickName);
        // Single line with an end ellipsis: a nickname too long for the space ends in an ellipsis
        // instead of wrapping.
        nickNameView.setSingleLine();
        nickNameView.setEllipsize(TextUtils.TruncateAt.END);
        rightLayout.addView(nickNameView, nickParams);
        
        LinearLayout additionLayout = new LinearLayout(context);
        additionLayout.setGravity(Gravity.CENTER_VERTICAL);
        // A new LayoutParams object is made for each child, because sharing one object would make
        // later margin changes apply to views already added.
        params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        params.topMargin = DisplayUtil.dpToPx(6);
        rightLayout.addView(additionLayout, params);
        
        TextView winnerLabel = TextStyles.createTextView(context, 10, "获得者");
        additionLayout.addView(winnerLabel, labelParams);
        
        // The icon is a plain View whose background is the drawable, sized 13dp square by its
        // params.
        View checkIcon = new View(context);
        checkIcon.setBackgroundResource(R.drawable.hongbao_card_winner_icon);
        params = new LinearLayout.LayoutParams(DisplayUtil.dpToPx(13), DisplayUtil.dpToPx(13));
        params.leftMargin = DisplayUtil.dpToPx(3);
        additionLayout.addView(checkIcon, params);
        
    }
    
}
