/*
 * Builds a white vertical block: the applicant's user row with the apply time, an indented line
 * naming what was applied to, then a divider added through the activity.
 */
package unnamed;

import android.graphics.Color;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.draberio.jianai360.Entity.DateType;
import com.draberio.jianai360.Entity.YueHuiApplyItem;
import com.draberio.jianai360.activity.ActivityBase;

/** One application to my dates: the applicant's row and what they applied to. */
public class YueHuiApplyItemView extends LinearLayout {

	public YueHuiApplyItemView(ActivityBase activity, YueHuiApplyItem item) {
		super(activity);
		setOrientation(VERTICAL);
		setBackgroundColor(Color.WHITE);
		addView(new UserInfoRowView(activity, item.uinfo, item.addtime));
		// A yue_type of 1 names the date type from yy_type. Any other value shows the fixed second
		// wording.
		TextView text = TextStyles.createTextView(activity, 12, item.yue_type == 1
				? "报名了您的" + DateType.ToName(item.yy_type) + "邀约" : "报名了您的婚约");
		LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		lp.leftMargin = DisplayUtil.dpToPx(54);
		lp.bottomMargin = DisplayUtil.dpToPx(10);
		addView(text, lp);
		activity.addDividerWithRightMargin(this, Color.parseColor("#cccccc"), 0.5f, 12, 0, 12);
	}
}
