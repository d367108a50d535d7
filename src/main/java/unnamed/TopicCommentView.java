/*
 * Builds one comment row in code. A 52 dp header holds the avatar, nickname and floor label, with
 * the comment text and a divider below. The constructor creates the views once, and bindItem fills
 * them for each item, including the author uid read by AuthorClickListener.
 */
package unnamed;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.draberio.jianai360.Entity.TopicRelatedItem;
import com.draberio.jianai360.activity.ActivityBase;

public class TopicCommentView extends LinearLayout {
    AvatarView avatar;
    TextView nickName;
    TextView floorText;
    TextView comment;
    /**
     * Set by bindItem and read on each avatar tap. It stays 0 until the first bind, so early taps
     * do nothing.
     */
    int authorUid;
    /**
     * Uid of the topic host. A comment whose author matches it gets the host label after the
     * nickname.
     */
    int hostUid;

    public TopicCommentView(ActivityBase act, int hostUid) {
        super(act);
        this.hostUid = hostUid;
        setOrientation(VERTICAL);

        LinearLayout container = new LinearLayout(act);
        container.setOrientation(HORIZONTAL);
        container.setGravity(Gravity.CENTER_VERTICAL);
        container.setPadding(DisplayUtil.dpToPx(12.0F), DisplayUtil.dpToPx(8.0F), DisplayUtil.dpToPx(12.0F), DisplayUtil.dpToPx(2.0F));
        addView(container, new LayoutParams(LayoutParams.MATCH_PARENT, DisplayUtil.dpToPx(52.0F)));

        avatar = new AvatarView(act);
        LinearLayout.LayoutParams sp = new LayoutParams(DisplayUtil.dpToPx(32.0F), DisplayUtil.dpToPx(32.0F));
        sp.rightMargin = DisplayUtil.dpToPx(9.0F);
        container.addView(avatar, sp);
        // The listener holds this view rather than a uid, so rebinding the view also changes whose
        // profile opens.
        avatar.setOnClickListener(new AuthorClickListener(this, act));

        nickName = TextStyles.createTextView(act, 12);
        // Weight 1 with zero width lets the nickname take the free space, which pushes the floor
        // label to the right edge.
        container.addView(nickName, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));

        floorText = TextStyles.createTextView(act, 33);
        container.addView(floorText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        comment = TextStyles.createTextView(act, 25);
        // The 55 dp left inset moves the comment past the avatar column, which ends at 12 + 32 + 9
        // = 53 dp from the row edge.
        comment.setPadding(DisplayUtil.dpToPx(55.0F), 0, DisplayUtil.dpToPx(12.0F), DisplayUtil.dpToPx(10.0F));
        addView(comment, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        // Draws a 0.5 dp divider indented 55 dp. bindItem later changes that indent per item.
        act.addDivider(this, Color.parseColor("#cccccc"), 0.5f, 55, 0);
    }

    public void bindItem(TopicRelatedItem item) {
        authorUid = item.user.uid;
        // Anonymous items show a fixed name and a built-in avatar chosen by sex: one resource for
        // sex 1 and another for all other values.
        if(item.isAnonymous){
            nickName.setText("匿名用户");
            avatar.setBackgroundResource(item.user.sex==1?2130837788:2130837789);
        }else {
            avatar.setAvatar(item.user.avatar);
            // For example, hostUid 7 and author uid 7 give the nickname followed by three spaces
            // and "楼主".
            if (hostUid == item.user.uid)
                nickName.setText(item.user.nickName + "   楼主");
            else
                nickName.setText(item.user.nickName);
        }

        comment.setText(item.comment);
        // The floor label is the count plus "楼", e.g. floorCount 3 shows "3楼".
        floorText.setText(item.floorCount+"楼");

        // the last child is the divider added in the constructor
        View divider = getChildAt(getChildCount()-1);
        LinearLayout.LayoutParams sp = (LayoutParams) divider.getLayoutParams();
        // The first floor's divider spans the full width, and later floors keep the 55 dp indent
        // under the comment text.
        sp.leftMargin = item.floorCount==1 ? 0 : DisplayUtil.dpToPx(55.0F);
        divider.setLayoutParams(sp);
    }
}
