package unnamed;

import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.draberio.jianai360.Entity.CheatUserItem;
import com.draberio.jianai360.activity.ActivityBase;
import android.view.Gravity;

/**
 * Blacklist-count row with a fixed 80dp height: avatar, name and gender, age and city, and count
 * over the last 30 days.
 */
public class CheatUserCountItemView extends LinearLayout {
    AvatarView avatarView;
    TextView nameView;
    View genderView;
    TextView ageView;
    TextView cityView;
    TextView countView;

    public CheatUserCountItemView(ActivityBase paramActivityBase) {
        super(paramActivityBase);
        LinearLayout classLabel = new LinearLayout(paramActivityBase);
        classLabel.setPadding(DisplayUtil.dpToPx(12), DisplayUtil.dpToPx(10), 0, 0);
        // -1 as a color int is opaque white.
        classLabel.setBackgroundColor(-1);
        addView(classLabel, new ForegroundBaseLayout.SizedLayoutParams(-1, DisplayUtil.dpToPx(80)));
        this.avatarView = new AvatarView(paramActivityBase, null);
        LinearLayout.LayoutParams avatarLayoutParam = new LinearLayout.LayoutParams(DisplayUtil.dpToPx(32), DisplayUtil.dpToPx(32));
        avatarLayoutParam.topMargin = DisplayUtil.dpToPx(2);
        classLabel.addView(avatarView, avatarLayoutParam);
        LinearLayout localLinearLayout = new LinearLayout(paramActivityBase);
        localLinearLayout.setOrientation(VERTICAL);
        // Width 0, weight 1 and full height let the text column fill the space after the avatar.
        LinearLayout.LayoutParams localLayoutParams3 = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1);
        localLayoutParams3.leftMargin = DisplayUtil.dpToPx(10);
        classLabel.addView(localLinearLayout, localLayoutParams3);
        LinearLayout avatarDesc = new LinearLayout(paramActivityBase);
        avatarDesc.setGravity(Gravity.CENTER_VERTICAL);
        // The name line is fixed at 17dp high, so larger text may be clipped.
        localLinearLayout.addView(avatarDesc, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, DisplayUtil.dpToPx(17)));
        this.nameView = TextStyles.createTextView(paramActivityBase, 25);
        avatarDesc.addView(nameView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        this.genderView = new View(paramActivityBase);
        LinearLayout.LayoutParams localLayoutParams2 = new LinearLayout.LayoutParams(DisplayUtil.dpToPx(12), DisplayUtil.dpToPx(12));
        localLayoutParams2.leftMargin = DisplayUtil.dpToPx(2);
        avatarDesc.addView(genderView, localLayoutParams2);
        LinearLayout localLinearLayout2 = new LinearLayout(paramActivityBase);
        LinearLayout.LayoutParams localLayoutParams4 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        localLayoutParams4.topMargin = DisplayUtil.dpToPx(2);
        localLayoutParams4.bottomMargin = DisplayUtil.dpToPx(7);

        localLinearLayout.addView(localLinearLayout2, localLayoutParams4);
        localLinearLayout2.setGravity(Gravity.CENTER_VERTICAL);
        this.ageView = TextStyles.createTextView(paramActivityBase, 22);
        this.cityView = TextStyles.createTextView(paramActivityBase, 22);
        View localView = new View(paramActivityBase);
        localView.setBackgroundColor(Color.parseColor("#cccccc"));
        // Separator between age and city: 1dp by 12dp, with 4dp margins on both sides.
        LinearLayout.LayoutParams localLayoutParams5 = new LinearLayout.LayoutParams(DisplayUtil.dpToPx(1), DisplayUtil.dpToPx(12));
        localLayoutParams5.leftMargin = (localLayoutParams5.rightMargin = DisplayUtil.dpToPx(4));
        localLinearLayout2.addView(ageView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        localLinearLayout2.addView(localView, localLayoutParams5);
        localLinearLayout2.addView(cityView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        this.countView = TextStyles.createTextView(paramActivityBase, 10);
        localLinearLayout.addView(countView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
    }

    /**
     * info and info.city must be non-null. Example: a count of 3 shows "...3次".
     */
    public void bind(CheatUserItem paramCheatUserItem) {
        avatarView.setAvatar(paramCheatUserItem.info.avatar);
        nameView.setText(paramCheatUserItem.info.nickName);
        ageView.setText(paramCheatUserItem.info.age + "岁");
        cityView.setText(paramCheatUserItem.info.city.GetFullCityName());
        countView.setText("最近30天被拉黑次数：" + paramCheatUserItem.count + "次");
        // Only sex == 1 picks the first icon. Every other value gets the second.
        genderView.setBackgroundResource(paramCheatUserItem.info.sex == 1 ? 2130838027
                : 2130838028);
    }
}
