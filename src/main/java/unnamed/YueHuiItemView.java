/*
 * Builds a white vertical card from top to bottom. It holds a header with avatar, nickname and sex
 * icon, then a title row, then optional text and photo blocks. A divider follows, and last comes
 * the state row from addStateRow. addStateRow is static and takes any target LinearLayout, so
 * other screens can append the same row.
 */
package unnamed;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.draberio.jianai360.Entity.DateStatus;
import com.draberio.jianai360.Entity.DateType;
import com.draberio.jianai360.Entity.Sex;
import com.draberio.jianai360.Entity.YueHuiItem;
import com.draberio.jianai360.activity.ActivityBase;

/**
 * Date listing card: the poster, the title with its date-type icon, the text, the cover photo and
 * a state row with the number of applicants.
 */
public class YueHuiItemView extends LinearLayout {

	public YueHuiItemView(ActivityBase activity, YueHuiItem item) {
		super(activity);
		setOrientation(VERTICAL);
		setBackgroundColor(Color.WHITE);
		// One 12dp inset shared by the header, title row, text and photo, so their left edges line
		// up.
		int pad = DisplayUtil.dpToPx(12);

		LinearLayout header = new LinearLayout(activity);
		header.setGravity(Gravity.CENTER_VERTICAL);
		header.setPadding(pad, DisplayUtil.dpToPx(10), pad, 0);
		addView(header, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		LayoutParams lp = new LayoutParams(DisplayUtil.dpToPx(40), DisplayUtil.dpToPx(40));
		lp.rightMargin = DisplayUtil.dpToPx(10);
		// item.uinfo is dereferenced for avatar, nickname and sex, so the constructor needs it
		// non-null.
		header.addView(new AvatarView(activity, item.uinfo.avatar), lp);
		header.addView(TextStyles.createTextView(activity, 4, item.uinfo.nickName));
		View sexView = new View(activity);
		sexView.setBackgroundResource(Sex.ToResId(item.uinfo.sex));
		lp = new LayoutParams(DisplayUtil.dpToPx(12), DisplayUtil.dpToPx(12));
		lp.leftMargin = DisplayUtil.dpToPx(3);
		header.addView(sexView, lp);

		LinearLayout titleRow = new LinearLayout(activity);
		titleRow.setGravity(Gravity.CENTER_VERTICAL);
		titleRow.setPadding(pad, DisplayUtil.dpToPx(10), pad, 0);
		addView(titleRow, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		// A resource id of 0 means the date type has no icon; the title then starts right at the
		// padding.
		if (DateType.ToResId(item.dateType) != 0) {
			View typeIcon = new View(activity);
			typeIcon.setBackgroundResource(DateType.ToResId(item.dateType));
			lp = new LayoutParams(DisplayUtil.dpToPx(18), DisplayUtil.dpToPx(18));
			lp.rightMargin = DisplayUtil.dpToPx(3);
			titleRow.addView(typeIcon, lp);
		}
		TextView title = TextStyles.createTextView(activity, 37, item.title);
		title.setSingleLine();
		title.setEllipsize(TextUtils.TruncateAt.END);
		// Zero width with weight 1 lets the single-line title take the rest of the row and
		// ellipsize at its end.
		titleRow.addView(title, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));

		// The text block and the photo block below are each skipped when their field is empty, and
		// the card closes up without a gap.
		if (!TextUtils.isEmpty(item.content)) {
			TextView content = TextStyles.createTextView(activity, 12, item.content);
			content.setMaxLines(2);
			content.setEllipsize(TextUtils.TruncateAt.END);
			lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
			lp.leftMargin = lp.rightMargin = pad;
			lp.topMargin = DisplayUtil.dpToPx(6);
			addView(content, lp);
		}
		if (!TextUtils.isEmpty(item.photo)) {
			lp = new LayoutParams(DisplayUtil.dpToPx(100), DisplayUtil.dpToPx(100));
			lp.leftMargin = pad;
			lp.topMargin = DisplayUtil.dpToPx(8);
			addView(new BannerPhotoView(activity, item.photo), lp);
		}
		activity.addDivider(this, Color.parseColor("#cccccc"), 0.5f, 0, 10);
		addStateRow(activity, this, item.state, item.endTime, item.applyCount);
	}

	/** Appends a row with the state (or the time left while open) and the applicant count. */
	public static void addStateRow(ActivityBase activity, LinearLayout layout, int state, int endTime, int applyCount) {
		String stateText;
		// Only the Normal state looks at endTime. If secondsUntil(endTime) is above 0, for example
		// 3600, the row shows the remaining time from timeUntil; at 0 or less it shows the same
		// ended label as unknown states.
		if (state == DateStatus.Normal)
			stateText = DateUtils.secondsUntil(endTime) > 0 ? "剩余" + DateUtils.timeUntil(endTime) : "已结束";
		else if (state == DateStatus.Reviewing)
			stateText = "审核中";
		else if (state == DateStatus.ReviewFailed)
			stateText = "审核未通过";
		else
			stateText = "已结束";
		LinearLayout row = new LinearLayout(activity);
		row.setGravity(Gravity.CENTER_VERTICAL);
		row.setPadding(DisplayUtil.dpToPx(12), DisplayUtil.dpToPx(10), DisplayUtil.dpToPx(12), DisplayUtil.dpToPx(10));
		// The state text takes the spare width, which pushes the applicant count to the right
		// edge.
		row.addView(TextStyles.createTextView(activity, 22, stateText), new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
		row.addView(TextStyles.createTextView(activity, 66, applyCount + "人报名"));
		layout.addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
	}
}
