/*
 * Builds a vertical popup whose texts all come from the static signInInfo, so that field must be
 * set before construction; the constructor reads it with no null check. A click disables the
 * button, shows a loading dialog and asks QianDaoManager to sign today. The result comes back
 * later through sign or enableSignButton, and refresh redraws the day count and the button from
 * the shared info.
 */
package unnamed;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.draberio.jianai360.Entity.QianDaoInfo;
import com.draberio.jianai360.Module.QianDaoManager;
import com.draberio.jianai360.activity.ActivityBase;

/**
 * Daily sign-in page: the run of signed days, the gifts for 7, 14, 20 and 28 days in a row, and
 * the sign button. UserPanelView sets signInInfo first and reports the sign result back.
 */
public class SignInView extends AnimatedPopupView implements View.OnClickListener {
	public static QianDaoInfo signInInfo;

	ActivityBase activity;
	TextView daysText;
	TextView signButton;

	public SignInView(ActivityBase activity) {
		super(activity);
		this.activity = activity;
		setOrientation(VERTICAL);
		setGravity(Gravity.CENTER_HORIZONTAL);
		setBackground(ActivityBase.createRoundedDrawable(Color.WHITE, 5));
		int pad = DisplayUtil.dpToPx(15);
		setPadding(pad, pad, pad, pad);

		addView(TextStyles.createTextView(activity, 37, "每日签到"));
		daysText = TextStyles.createTextView(activity, 12, "");
		LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		lp.topMargin = lp.bottomMargin = DisplayUtil.dpToPx(10);
		addView(daysText, lp);

		QianDaoInfo info = signInInfo;
		addRewardRow(7, info.day7_title, info.day7_num);
		addRewardRow(14, info.day14_title, info.day14_num);
		addRewardRow(20, info.day20_title, info.day20_num);
		addRewardRow(28, info.day28_title, info.day28_num);

		signButton = TextStyles.createStyledTextView(activity, 2, "", Gravity.CENTER);
		lp = new LayoutParams(LayoutParams.MATCH_PARENT, DisplayUtil.dpToPx(40));
		lp.topMargin = DisplayUtil.dpToPx(15);
		addView(signButton, lp);
		signButton.setOnClickListener(this);
		refresh();
	}

	/**
	 * A null title adds no row, so a missing reward tier leaves no gap; the day label takes all
	 * spare width through weight 1, which pushes the "title xnum" text to the right edge.
	 */
	void addRewardRow(int days, String title, int num) {
		if (title == null)
			return;
		LinearLayout row = new LinearLayout(activity);
		row.setGravity(Gravity.CENTER_VERTICAL);
		row.addView(TextStyles.createTextView(activity, 6, "连续签到" + days + "天"), new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
		row.addView(TextStyles.createTextView(activity, 66, title + " x" + num));
		LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		lp.topMargin = DisplayUtil.dpToPx(6);
		addView(row, lp);
	}

	void refresh() {
		daysText.setText("已连续签到" + signInInfo.sign_days + "天");
		// Any nonzero sign_todaystate counts as signed today, which gives a grey, disabled button;
		// zero gives a green, enabled one.
		boolean signedToday = signInInfo.sign_todaystate != 0;
		signButton.setText(signedToday ? "今日已签到" : "签到");
		signButton.setEnabled(!signedToday);
		signButton.setBackground(ActivityBase.createRoundedDrawable(Color.parseColor(signedToday ? "#cccccc" : "#10caa5"), 3));
	}

	@Override
	public void onClick(View v) {
		// Disabling first stops a second tap from sending another request while the first is still
		// pending.
		signButton.setEnabled(false);
		activity.showLoadingDialog("正在签到...");
		QianDaoManager.QianDaoToday();
	}

	/** Today's sign-in was accepted. */
	public void sign() {
		// Changes the shared static info in place instead of reloading it, so a later SignInView
		// starts from the same counts; for example, 6 signed days becomes 7.
		signInInfo.sign_todaystate = 1;
		signInInfo.sign_days++;
		refresh();
	}

	/** The sign-in failed; the user may try again. */
	public void enableSignButton() {
		signButton.setEnabled(true);
	}
}
