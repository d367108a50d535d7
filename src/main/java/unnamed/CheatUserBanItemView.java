/*
 * Builds a fixed 96dp list row for a banned user. The avatar sits on the left. The column beside
 * it holds the name with a gender icon, then age and city split by a thin grey bar, then the ban
 * reason and the handling time. The constructor builds the views once and keeps them in fields.
 * bind copies a CheatUserItem's info, reason and time into them, so a recycled row needs only bind
 * again.
 */
package unnamed;

import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.draberio.jianai360.Entity.CheatUserItem;
import com.draberio.jianai360.activity.ActivityBase;
import android.view.Gravity;

public class CheatUserBanItemView extends LinearLayout {
    AvatarView avatarView;
    TextView nameView;
    View genderView;
    TextView ageView;
    TextView cityView;
    TextView reasonView;
    TextView timeView;

    public CheatUserBanItemView(ActivityBase activity) {
        super(activity);
        LinearLayout row = new LinearLayout(activity);
        // Padding is set only on the left and top, so the content can run to the right and bottom
        // edges.
        row.setPadding(DisplayUtil.dpToPx(12), DisplayUtil.dpToPx(10), 0, 0);
        // -1 is 0xFFFFFFFF, opaque white.
        row.setBackgroundColor(-1);
        // Height is fixed at 96dp, so long reasons are not given extra space.
        addView(row, new ForegroundBaseLayout.SizedLayoutParams(-1, DisplayUtil.dpToPx(96)));
        this.avatarView = new AvatarView(activity, null);
        LinearLayout.LayoutParams avatarParams = new LinearLayout.LayoutParams(DisplayUtil.dpToPx(32), DisplayUtil.dpToPx(32));
        avatarParams.topMargin = DisplayUtil.dpToPx(2);
        row.addView(avatarView, avatarParams);
        LinearLayout infoColumn = new LinearLayout(activity);
        infoColumn.setOrientation(VERTICAL);
        // Zero width with weight 1 gives the column all width left after the avatar.
        LinearLayout.LayoutParams infoColumnParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1);
        infoColumnParams.leftMargin = DisplayUtil.dpToPx(10);
        row.addView(infoColumn, infoColumnParams);
        LinearLayout nameRow = new LinearLayout(activity);
        nameRow.setGravity(Gravity.CENTER_VERTICAL);
        // The name row is fixed at 17dp high, and its centre gravity lines up the name and gender
        // icon inside it.
        infoColumn.addView(nameRow, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, DisplayUtil.dpToPx(17)));
        this.nameView = TextStyles.createTextView(activity, 25);
        nameRow.addView(this.nameView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        this.genderView = new View(activity);
        LinearLayout.LayoutParams genderParams = new LinearLayout.LayoutParams(DisplayUtil.dpToPx(12), DisplayUtil.dpToPx(12));
        genderParams.leftMargin = DisplayUtil.dpToPx(2);
        nameRow.addView(genderView, genderParams);
        LinearLayout ageCityRow = new LinearLayout(activity);
        LinearLayout.LayoutParams ageCityRowParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        ageCityRowParams.topMargin = DisplayUtil.dpToPx(2);
        ageCityRowParams.bottomMargin = DisplayUtil.dpToPx(7);
        ageCityRow.setGravity(Gravity.CENTER_VERTICAL);
        infoColumn.addView(ageCityRow, ageCityRowParams);
        this.ageView = TextStyles.createTextView(activity, 22);
        this.cityView = TextStyles.createTextView(activity, 22);
        View separator = new View(activity);
        separator.setBackgroundColor(Color.parseColor("#cccccc"));
        LinearLayout.LayoutParams separatorParams = new LinearLayout.LayoutParams(DisplayUtil.dpToPx(1), DisplayUtil.dpToPx(12));
        // The chained assignment gives the separator 4dp on both sides.
        separatorParams.leftMargin = (separatorParams.rightMargin = DisplayUtil.dpToPx(4));
        ageCityRow.addView(ageView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        ageCityRow.addView(separator, separatorParams);
        ageCityRow.addView(cityView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        this.reasonView = TextStyles.createTextView(activity, 10);
        infoColumn.addView(reasonView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        this.timeView = TextStyles.createTextView(activity, 10);
        LinearLayout.LayoutParams timeParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        timeParams.topMargin = DisplayUtil.dpToPx(2);
        infoColumn.addView(timeView, timeParams);
    }

    public void bind(CheatUserItem item) {
        this.avatarView.setAvatar(item.info.avatar);
        this.nameView.setText(item.info.nickName);
        // Appending the suffix makes a String, so setText does not treat the int age as a resource
        // id.
        this.ageView.setText(item.info.age + "岁");
        // item.info.city must be non-null here, or this line throws a NullPointerException.
        this.cityView.setText(item.info.city.GetFullCityName());
        // Uses string concatenation, so a null reason shows as "null" after the label.
        this.reasonView.setText("查封原因：" + item.reason);
        this.timeView.setText("处理时间：" + DateUtils.formatDateTime(item.info.addTime));
        // sex 1 picks the first drawable. Any other value, including 0, picks the second.
        this.genderView.setBackgroundResource(item.info.sex == 1 ? 2130838027
                : 2130838028);
    }
}
