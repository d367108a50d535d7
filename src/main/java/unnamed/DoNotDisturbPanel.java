/*
 * Confirm dialog telling the user that do-not-disturb is on. It has one acknowledge button, and
 * NoticeConfirmListener closes the page when it is pressed. The body is a vertical list of three
 * fixed notice rows built by addNoticeRow, each a small dot icon followed by a line of text.
 */
package unnamed;

import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.draberio.jianai360.R;
import com.draberio.jianai360.activity.ActivityBase;

public class DoNotDisturbPanel extends ConfirmDialog {
    public DoNotDisturbPanel(ActivityBase activity) {
        super(activity);
        setTitle("您已开启免打扰功能");
        setButtons(new String[]{"我知道了"}, new NoticeConfirmListener(this, activity));

        LinearLayout contentPanel = new LinearLayout(activity);
        contentPanel.setOrientation(LinearLayout.VERTICAL);
        addNoticeRow(activity, "您将不会收到新的会话", contentPanel);
        addNoticeRow(activity, "您将不能主动新建会话", contentPanel);
        addNoticeRow(activity, "私信列表中的会话不受影响", contentPanel);
        setContent(contentPanel);
    }

    /**
     * Appends one row to panel: a dot 2 by 2.5 dp with a 10.5 dp left margin and an 8.5 dp right
     * margin, then the text. A 4 dp top margin on each row spaces the rows apart.
     */
    void addNoticeRow(ActivityBase activity, String notice, LinearLayout panel) {
        LinearLayout row = new LinearLayout(activity);
        row.setGravity(Gravity.CENTER_VERTICAL);
        LinearLayout.LayoutParams rowParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        rowParams.topMargin = DisplayUtil.dpToPx(4.0f);
        panel.addView(row, rowParams);

        View dot = new View(activity);
        dot.setBackgroundResource(R.drawable.popup_dialog_item_does_not_work_icon);
        LinearLayout.LayoutParams rowItemParams = new LinearLayout.LayoutParams(DisplayUtil.dpToPx(2.0f), DisplayUtil.dpToPx(2.5f));
        rowItemParams.leftMargin = DisplayUtil.dpToPx(10.5f);
        rowItemParams.rightMargin = DisplayUtil.dpToPx(8.5f);
        row.addView(dot, rowItemParams);

        TextView noticeView = TextStyles.createTextView(activity, 22, notice);
        noticeView.setSingleLine(true);
        // Zero width with weight 1 gives the text all the width left after the dot, and
        // setSingleLine keeps each notice on one line.
        LinearLayout.LayoutParams noticeParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT);
        noticeParams.weight = 1;
        row.addView(noticeView, noticeParams);
    }
}
