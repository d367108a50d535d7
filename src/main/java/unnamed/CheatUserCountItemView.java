/*
 * Builds a fixed 80dp list row for a user with a blacklist count. The avatar is on the left. The
 * column beside it holds the name with a gender icon, then age and city split by a 1dp grey bar,
 * then a line with the 30-day blacklist count. The constructor builds everything once and stores
 * the views that change. bind fills them from a CheatUserItem, so a reused row only needs bind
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

public class CheatUserCountItemView extends LinearLayout {
    AvatarView avatarView;
    TextView nameView;
    View genderView;
    TextView ageView;
    TextView cityView;
    TextView countView;

    public CheatUserCountItemView(ActivityBase activity) {
        super(activity);
        LinearLayout row = new LinearLayout(activity);
        // Only left and top padding are set; the right and bottom edges get none.
        row.setPadding(DisplayUtil.dpToPx(12), DisplayUtil.dpToPx(10), 0, 0);
        // -1 is 0xFFFFFFFF, opaque white.
        row.setBackgroundColor(-1);
        addView(row, new ForegroundBaseLayout.SizedLayoutParams(-1, DisplayUtil.dpToPx(80)));
        this.avatarView = new AvatarView(activity, null);
        LinearLayout.LayoutParams avatarParams = new LinearLayout.LayoutParams(DisplayUtil.dpToPx(32), DisplayUtil.dpToPx(32));
        avatarParams.topMargin = DisplayUtil.dpToPx(2);
        row.addView(avatarView, avatarParams);
        LinearLayout infoColumn = new LinearLayout(activity);
        infoColumn.setOrientation(VERTICAL);
        // Zero width with weight 1 makes the info column fill the row after the avatar.
        LinearLayout.LayoutParams infoColumnParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1);
        infoColumnParams.leftMargin = DisplayUtil.dpToPx(10);
        row.addView(infoColumn, infoColumnParams);
        LinearLayout nameRow = new LinearLayout(activity);
        nameRow.setGravity(Gravity.CENTER_VERTICAL);
        // The 17dp fixed height with centre gravity keeps the name and 12dp gender icon vertically
        // aligned.
        infoColumn.addView(nameRow, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, DisplayUtil.dpToPx(17)));
        this.nameView = TextStyles.createTextView(activity, 25);
        nameRow.addView(nameView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        this.genderView = new View(activity);
        LinearLayout.LayoutParams genderParams = new LinearLayout.LayoutParams(DisplayUtil.dpToPx(12), DisplayUtil.dpToPx(12));
        genderParams.leftMargin = DisplayUtil.dpToPx(2);
        nameRow.addView(genderView, genderParams);
        LinearLayout ageCityRow = new LinearLayout(activity);
        LinearLayout.LayoutParams ageCityRowParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        ageCityRowParams.topMargin = DisplayUtil.dpToPx(2);
        ageCityRowParams.bottomMargin = DisplayUtil.dpToPx(7);

        infoColumn.addView(ageCityRow, ageCityRowParams);
        // Gravity is applied at layout time, so setting it after addView still takes effect.
        ageCityRow.setGravity(Gravity.CENTER_VERTICAL);
        this.ageView = TextStyles.createTextView(activity, 22);
        this.cityView = TextStyles.createTextView(activity, 22);
        View separator = new View(activity);
        separator.setBackgroundColor(Color.parseColor("#cccccc"));
        LinearLayout.LayoutParams separatorParams = new LinearLayout.LayoutParams(DisplayUtil.dpToPx(1), DisplayUtil.dpToPx(12));
        // The chained assignment sets both the left and right margin to 4dp.
        separatorParams.leftMargin = (separatorParams.rightMargin = DisplayUtil.dpToPx(4));
        ageCityRow.addView(ageView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        ageCityRow.addView(separator, separatorParams);
        ageCityRow.addView(cityView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        this.countView = TextStyles.createTextView(activity, 10);
        infoColumn.addView(countView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
    }

    public void bind(CheatUserItem item) {
        avatarView.setAvatar(item.info.avatar);
        nameView.setText(item.info.nickName);
        // The suffix turns the age into a String, which avoids the setText(int) resource-id
        // overload.
        ageView.setText(item.info.age + "岁");
        // item.info.city must be non-null, or this line throws.
        cityView.setText(item.info.city.GetFullCityName());
        // A count of 3 gives the label, then "3", then the unit character.
        countView.setText("最近30天被拉黑次数：" + item.count + "次");
        // sex 1 selects the first drawable; every other value selects the second.
        genderView.setBackgroundResource(item.info.sex == 1 ? 2130838027
                : 2130838028);
    }
}
