/*
 * Builds one list row for an article. A padded vertical column holds a title, content capped at
 * two lines, and a footer row with the author name, the time, a small icon and the click count,
 * and a grey divider sits under the column. The constructor creates every child view once and
 * keeps it in a field. bind only sets text, so a reused row just needs bind called again with
 * another CheatArticleItem.
 */
package unnamed;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.draberio.jianai360.Entity.CheatArticleItem;
import com.draberio.jianai360.activity.ActivityBase;
import android.view.Gravity;

public class CheatArticleItemView extends LinearLayout {
    TextView contentView;
    TextView countView;
    TextView nameView;
    TextView timeView;
    TextView titleView;

    public CheatArticleItemView(ActivityBase activity) {
        super(activity);
        setOrientation(VERTICAL);
        LinearLayout column = new LinearLayout(activity);
        column.setOrientation(VERTICAL);
        addView(column, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        column.setPadding(DisplayUtil.dpToPx(12), DisplayUtil.dpToPx(15),
                DisplayUtil.dpToPx(12), DisplayUtil.dpToPx(14));
        this.titleView = TextStyles.createTextView(activity, 4, "");
        this.contentView = TextStyles.createTextView(activity, 39, "");
        this.contentView.setMaxLines(2);
        // valueOf("END") resolves to TruncateAt.END, so with two max lines, longer content ends in
        // an ellipsis.
        contentView.setEllipsize(TextUtils.TruncateAt.valueOf("END"));
        this.nameView = TextStyles.createTextView(activity, 47, "");
        this.timeView = TextStyles.createStyledTextView(activity, 8, "", 3);
        this.countView = TextStyles.createTextView(activity, 8, "");

        column.addView(titleView);
        LinearLayout.LayoutParams contentParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        contentParams.topMargin = DisplayUtil.dpToPx(10);
        contentParams.bottomMargin = DisplayUtil.dpToPx(11);

        column.addView(contentView, contentParams);
        LinearLayout footerRow = new LinearLayout(activity);
        // Aligns the name, time, icon and count on one line.
        footerRow.setGravity(Gravity.CENTER_VERTICAL);
        // -1 and -2 are the values of Android's MATCH_PARENT and WRAP_CONTENT constants.
        column.addView(footerRow, new ForegroundBaseLayout.SizedLayoutParams(-1, -2));

        footerRow.addView(nameView);
        // Zero width with weight 1 gives the time view all spare width, which pushes the icon and
        // count to the right end.
        LinearLayout.LayoutParams timeParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1);
        timeParams.leftMargin = DisplayUtil.dpToPx(12);
        footerRow.addView(timeView, timeParams);

        View countIcon = new View(activity);
        countIcon.setBackgroundResource(2130837628);
        // This addView overload takes width and height in pixels, so the icon is fixed at 15 by 9
        // dp.
        footerRow.addView(countIcon, DisplayUtil.dpToPx(15), DisplayUtil.dpToPx(9));
        LinearLayout.LayoutParams countParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        countParams.leftMargin = DisplayUtil.dpToPx(3);
        footerRow.addView(countView, countParams);
        // Added to this vertical layout after the column, so the divider lies below the row
        // content.
        activity.addSimpleDivider(this, Color.parseColor("#cccccc"), 0.5f);
    }

    public void bind(CheatArticleItem item) {
        this.titleView.setText(item.title);
        this.contentView.setText(item.content);
        this.timeView.setText(DateUtils.formatDate(item.addTime));
        // Concatenating with "" passes a String; setText(int) would treat the count as a resource
        // id.
        this.countView.setText("" + item.click);
        // The admin flag is checked first. For example, is_admin 1 with anonymous 1 shows the
        // admin label. The nickname shows only when both values are 0 or less.
        if (item.is_admin > 0)
            this.nameView.setText("管理员");
        else if (item.anonymous > 0)
            this.nameView.setText("匿名用户");
        else
            this.nameView.setText(item.nickname);
    }
}
