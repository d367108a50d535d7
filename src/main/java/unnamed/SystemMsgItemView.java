/*
 * Builds one system-message row in code. It uses the avatar, title-row and body-row layout of the
 * other message rows, but the avatar is a fixed drawable and the name is fixed text. Only the time
 * and the content change per item, and bindItem sets both of them on every call, so one row can be
 * rebound freely.
 */
package unnamed;

import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.draberio.jianai360.Entity.SystemMsgItem;
import com.draberio.jianai360.R;
import com.draberio.jianai360.activity.ActivityBase;

public class SystemMsgItemView extends LinearLayout {
    /**
     * A plain View with a fixed background rather than an AvatarView, since system messages do not
     * carry a user picture.
     */
    View avatar;
    TextView nameView;
    TextView timeView;
    TextView contentView;

    public SystemMsgItemView(ActivityBase context) {
        super(context);

        avatar = new View(context);
        avatar.setBackgroundResource(R.drawable.mj_avatar_sys_msg);
        nameView = TextStyles.createTextView(context, 31);
        // Set once here; bindItem never changes the name, so every row shows the same sender.
        nameView.setText("简爱官方");
        timeView = TextStyles.createTextView(context, 8);
        contentView = TextStyles.createTextView(context, 48);
        LinearLayout.LayoutParams params;

        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);

        RelativeLayout avatarPanel = new RelativeLayout(context);
        addView(avatarPanel, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        // The same 55dp size and 6/12/6dp margins as the user-message rows, so the rows line up in
        // mixed lists.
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

        titlePanel.addView(nameView, params);

        // Weight 1 and right gravity let the time text take the rest of the title row and sit at
        // its right edge.
        params = new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT);
        params.weight = 1;
        timeView.setGravity(Gravity.RIGHT);
        titlePanel.addView(timeView, params);

        LinearLayout bodyPanel = new LinearLayout(context);
        bodyPanel.setOrientation(HORIZONTAL);
        bodyPanel.setGravity(Gravity.CENTER_VERTICAL);
        // The content is the body row's only child, and weight 1 stretches it across the full
        // width of the right panel.
        params = new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT);
        params.weight = 1;
        bodyPanel.addView(contentView, params);

        params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        rightItemPanel.addView(titlePanel, params);
        params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        params.topMargin = DisplayUtil.dpToPx(6);
        rightItemPanel.addView(bodyPanel, params);
    }

    /**
     * Leaves the avatar and name alone, since the constructor fixed them.
     */
    public void bindItem(SystemMsgItem item) {
        timeView.setText(DateUtils.formatRelativeDate(item.addTime));
        // A sys_type of 0 shows the content unchanged. Any other value appends " >", so content
        // "X" with sys_type 2 displays "X >".
        contentView.setText(item.sys_type == 0 ? item.content : item.content + " >");
    }
}
