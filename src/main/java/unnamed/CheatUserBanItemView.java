package unnamed;

import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.draberio.jianai360.Entity.CheatUserItem;
import com.draberio.jianai360.activity.ActivityBase;
import android.view.Gravity;

/**
 * Banned-user row with a fixed 96dp height: avatar, then a column with name and gender, age and
 * city, ban reason, and handling time.
 */
public class CheatUserBanItemView extends LinearLayout {
    AvatarView avatarView;
    TextView nameView;
    View genderView;
    TextView ageView;
    TextView cityView;
    TextView reasonView;
    TextView timeView;

    public CheatUserBanItemView(ActivityBase paramActivityBase) {
        super(paramActivityBase);
        LinearLayout classLabel = new LinearLayout(paramActivityBase);
        classLabel.setPadding(DisplayUtil.dpToPx(12), DisplayUtil.dpToPx(10), 0, 0);
        // -1 as a color int is opaque white.
        classLabel.setBackgroundColor(-1);
        addView(classLabel, new ForegroundBaseLayout.SizedLayoutParams(-1, DisplayUtil.dpToPx(96)));
        this.avatarView = new AvatarView(paramActivityBase, null);
        LinearLayout.LayoutParams localLayoutParams2 = new LinearLayout.LayoutParams(DisplayUtil.dpToPx(32), DisplayUtil.dpToPx(32));
        localLayoutParams2.topMargin = DisplayUtil.dpToPx(2);
        classLabel.addView(avatarView, localLayoutParams2);
        LinearLayout localLinearLayout = new LinearLayout(paramActivityBase);
        localLinearLayout.setOrientation(VERTICAL);
        // Width 0, weight 1 and full height let the text column fill the space after the avatar.
        LinearLayout.LayoutParams dateTimeLayoutParam = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1);
        dateTimeLayoutParam.leftMargin = DisplayUtil.dpToPx(10);
        classLabel.addView(localLinearLayout, dateTimeLayoutParam);
        LinearLayout avatarDesc = new LinearLayout(paramActivityBase);
        avatarDesc.setGravity(Gravity.CENTER_VERTICAL);
        // The name line is fixed at 17dp high, so larger text in that row may be clipped.
        localLinearLayout.addView(avatarDesc, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, DisplayUtil.dpToPx(17)));
        this.nameView = TextStyles.createTextView(paramActivityBase, 25);
        avatarDesc.addView(this.nameView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        this.genderView = new View(paramActivityBase);
        // The gender icon is a 12dp square, 2dp right of the name.
        LinearLayout.LayoutParams localLayoutParams3 = new LinearLayout.LayoutParams(DisplayUtil.dpToPx(12), DisplayUtil.dpToPx(12));
        localLayoutParams3.leftMargin = DisplayUtil.dpToPx(2);
        avatarDesc.addView(genderView, localLayoutParams3);
        LinearLayout localLinearLayout2 = new LinearLayout(paramActivityBase);
        LinearLayout.LayoutParams localLayoutParams4 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        localLayoutParams4.topMargin = DisplayUtil.dpToPx(2);
        localLayoutParams4.bottomMargin = DisplayUtil.dpToPx(7);
        localLinearLayout2.setGravity(Gravity.CENTER_VERTICAL);
        localLinearLayout.addView(localLinearLayout2, localLayoutParams4);
        this.ageView = TextStyles.createTextView(paramActivityBase, 22);
        this.cityView = TextStyles.createTextView(paramActivityBase, 22);
        View localView = new View(paramActivityBase);
        localView.setBackgroundColor(Color.parseColor("#cccccc"));
        // Separator between age and city: 1dp by 12dp, with 4dp on each side.
        LinearLayout.LayoutParams localLayoutParams6 = new LinearLayout.LayoutParams(DisplayUtil.dpToPx(1), DisplayUtil.dpToPx(12));
        localLayoutParams6.leftMargin = (localLayoutParams6.rightMargin = DisplayUtil.dpToPx(4));
        localLinearLayout2.addView(ageView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        localLinearLayout2.addView(localView, localLayoutParams6);
        localLinearLayout2.addView(cityView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        this.reasonView = TextStyles.createTextView(paramActivityBase, 10);
        localLinearLayout.addView(reasonView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        this.timeView = TextStyles.createTextView(paramActivityBase, 10);
        LinearLayout.LayoutParams localLayoutParams7 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        localLayoutParams7.topMargin = DisplayUtil.dpToPx(2);
        localLinearLayout.addView(timeView, localLayoutParams7);
    }

    /**
     * info and info.city must be non-null. Example: age 25 shows "25岁".
     */
    public void bind(CheatUserItem paramCheatUserItem) {
        this.avatarView.setAvatar(paramCheatUserItem.info.avatar);
        this.nameView.setText(paramCheatUserItem.info.nickName);
        this.ageView.setText(paramCheatUserItem.info.age + "岁");
        this.cityView.setText(paramCheatUserItem.info.city.GetFullCityName());
        this.reasonView.setText("查封原因：" + paramCheatUserItem.reason);
        this.timeView.setText("处理时间：" + DateUtils.formatDateTime(paramCheatUserItem.info.addTime));
        // Only sex == 1 picks the first icon. Any other value, including 0 or unknown codes, gets
        // the second.
        this.genderView.setBackgroundResource(paramCheatUserItem.info.sex == 1 ? 2130838027
                : 2130838028);
    }
}
