package unnamed;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.draberio.jianai360.Entity.CheatArticleItem;
import com.draberio.jianai360.activity.ActivityBase;
import android.view.Gravity;

/**
 * List row for a cheat article: title, two-line summary, then a row with author, time, an icon and
 * the click count.
 */
public class CheatArticleItemView extends LinearLayout {
    TextView contentView;
    TextView countView;
    TextView nameView;
    TextView timeView;
    TextView titleView;

    public CheatArticleItemView(ActivityBase paramActivityBase) {
        super(paramActivityBase);
        setOrientation(VERTICAL);
        LinearLayout classLabel = new LinearLayout(paramActivityBase);
        classLabel.setOrientation(VERTICAL);
        addView(classLabel, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        classLabel.setPadding(DisplayUtil.dpToPx(12), DisplayUtil.dpToPx(15),
                DisplayUtil.dpToPx(12), DisplayUtil.dpToPx(14));
        this.titleView = TextStyles.createTextView(paramActivityBase, 4, "");
        this.contentView = TextStyles.createTextView(paramActivityBase, 39, "");
        // The summary is capped at two lines and cut with an ellipsis at the end.
        this.contentView.setMaxLines(2);
        contentView.setEllipsize(TextUtils.TruncateAt.valueOf("END"));
        this.nameView = TextStyles.createTextView(paramActivityBase, 47, "");
        this.timeView = TextStyles.createStyledTextView(paramActivityBase, 8, "", 3);
        this.countView = TextStyles.createTextView(paramActivityBase, 8, "");

        classLabel.addView(titleView);
        LinearLayout.LayoutParams localLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        localLayoutParams.topMargin = DisplayUtil.dpToPx(10);
        localLayoutParams.bottomMargin = DisplayUtil.dpToPx(11);

        classLabel.addView(contentView, localLayoutParams);
        LinearLayout localLinearLayout2 = new LinearLayout(paramActivityBase);
        // Aligns the name, time, icon and count on one line.
        localLinearLayout2.setGravity(Gravity.CENTER_VERTICAL);
        classLabel.addView(localLinearLayout2, new ForegroundBaseLayout.SizedLayoutParams(-1, -2));

        localLinearLayout2.addView(nameView);
        // Width 0 with weight 1 lets the time take the spare space. That pushes the icon and count
        // to the right edge.
        LinearLayout.LayoutParams dateTimeLayoutParam = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1);
        dateTimeLayoutParam.leftMargin = DisplayUtil.dpToPx(12);
        localLinearLayout2.addView(timeView, dateTimeLayoutParam);

        View localView = new View(paramActivityBase);
        localView.setBackgroundResource(2130837628);
        localLinearLayout2.addView(localView, DisplayUtil.dpToPx(15), DisplayUtil.dpToPx(9));
        LinearLayout.LayoutParams localLayoutParams4 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        localLayoutParams4.leftMargin = DisplayUtil.dpToPx(3);
        localLinearLayout2.addView(countView, localLayoutParams4);
        paramActivityBase.addSimpleDivider(this, Color.parseColor("#cccccc"), 0.5f);
    }

    /**
     * Admin wins over anonymous. The nickname shows only when neither flag is positive.
     */
    public void bind(CheatArticleItem paramCheatArticleItem) {
        this.titleView.setText(paramCheatArticleItem.title);
        this.contentView.setText(paramCheatArticleItem.content);
        this.timeView.setText(DateUtils.formatDate(paramCheatArticleItem.addTime));
        // The empty-string concat turns the int count into text, e.g. 12 becomes "12".
        this.countView.setText("" + paramCheatArticleItem.click);
        if (paramCheatArticleItem.is_admin > 0)
            this.nameView.setText("管理员");
        else if (paramCheatArticleItem.anonymous > 0)
            this.nameView.setText("匿名用户");
        else
            this.nameView.setText(paramCheatArticleItem.nickname);
    }
}
