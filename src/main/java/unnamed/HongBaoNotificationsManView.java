/*
 * Builds one request row: an avatar and info column on top, then a 34dp action bar with two equal
 * buttons split by a thin line, with addSimpleDivider called after the top row and again at the
 * end. bindItem stores the HongBaoItem in item, which IgnoreItemClickListener and
 * RewardClickListener read at click time to call the activity's ignoreItem or openDetail. The
 * sender is shown under a fixed name and sex icon; only avatar, time and one formatted text come
 * from the item.
 */
package unnamed;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.draberio.jianai360.Entity.HongBaoItem;
import com.draberio.jianai360.Entity.ServerUserInfo;
import com.draberio.jianai360.Entity.Sex;
import com.draberio.jianai360.activity.ActivityBase;
import com.draberio.jianai360.activity.hongbao.HongBaoNotificationsManActivity;

public class HongBaoNotificationsManView extends LinearLayout {

	HongBaoNotificationsManActivity activity;

	LinearLayout.LayoutParams widParamsWarpWarp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
			LinearLayout.LayoutParams.WRAP_CONTENT);
	LinearLayout.LayoutParams widParamsMaxWarp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
			LinearLayout.LayoutParams.WRAP_CONTENT);
	LinearLayout.LayoutParams widParamsSumWarp = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT,
			1);

	/**
	 * Null until bindItem runs, so a button click before binding hands null to the activity.
	 */
	HongBaoItem item;

	TextView contentText;
	TextView nameText;
	View sexView;
	TextView timeText;
	AvatarView avatarView;

	public HongBaoNotificationsManView(HongBaoNotificationsManActivity activity) {
		super(activity);
		this.activity = activity;
		this.setOrientation(LinearLayout.VERTICAL);
		setBackgroundColor(Color.WHITE);

		LinearLayout ll = new LinearLayout(activity);
		this.addView(ll, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		ll.setPadding(DisplayUtil.dpToPx(12), 0, DisplayUtil.dpToPx(12), 0);
		avatarView = new AvatarView(activity, "");
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(DisplayUtil.dpToPx(55), DisplayUtil.dpToPx(55));
		layoutParams.topMargin = layoutParams.bottomMargin = DisplayUtil.dpToPx(6);
		layoutParams.rightMargin = DisplayUtil.dpToPx(10);
		ll.addView(avatarView, layoutParams);
		ll.addView(createInfoLayout(), widParamsSumWarp);

		activity.addSimpleDivider(this, Color.parseColor("#cccccc"), 0.5f);

		ll = new LinearLayout(activity);
		ll.setGravity(Gravity.CENTER_VERTICAL);
		this.addView(ll, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DisplayUtil.dpToPx(34)));
		// createActionButton adds the button to ll itself, so call order sets left-to-right order
		// and the divider added next lands between the two buttons.
		View view = createActionButton(activity, 2130838200, 85, "忽略", ll);

		View divideView = new View(activity);
		divideView.setBackgroundColor(Color.parseColor("#cccccc"));
		ll.addView(divideView, new LinearLayout.LayoutParams(DisplayUtil.dpToPx(0.5f), DisplayUtil.dpToPx(22)));

		View view2 = createActionButton(activity, 2130837713, 31, "去打赏", ll);
		// Each listener gets this view rather than an item, so it reads whatever item is bound at
		// click time.
		view.setOnClickListener(new IgnoreItemClickListener(this, activity));
		view2.setOnClickListener(new RewardClickListener(this, activity));

		activity.addSimpleDivider(this, Color.parseColor("#cccccc"), 0.5f);
	}

	/**
	 * The container has width 0 and weight 1, so both buttons share the bar equally beside the
	 * 0.5dp divider; it holds a 14dp icon with a 5dp gap and a text whose style number is passed
	 * through.
	 */
	View createActionButton(ActivityBase activity, int resid, int textSize, String text, LinearLayout ll) {
		LinearLayout v = new LinearLayout(activity);
		v.setGravity(Gravity.CENTER);
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT);
		layoutParams.weight = 1;
		ll.addView(v, layoutParams);

		View icon = new View(activity);
		icon.setBackgroundResource(resid);
		layoutParams = new LinearLayout.LayoutParams(DisplayUtil.dpToPx(14), DisplayUtil.dpToPx(14));
		layoutParams.rightMargin = DisplayUtil.dpToPx(5);
		v.addView(icon, layoutParams);

		TextView textView = TextStyles.createTextView(activity, textSize, text);
		v.addView(textView, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		v.setBackground(DisplayUtil.createColorStateDrawable(0, Color.parseColor("#cccccc")));
		return v;
	}

	ViewGroup createInfoLayout() {
		LinearLayout baseLayout = new LinearLayout(activity);
		baseLayout.setOrientation(LinearLayout.VERTICAL);
		LinearLayout ll = new LinearLayout(activity);
		ll.setGravity(Gravity.CENTER_VERTICAL);
		ll.setPadding(0, DisplayUtil.dpToPx(6), 0, DisplayUtil.dpToPx(5));
		nameText = TextStyles.createTextView(activity, 12);
		nameText.setPadding(0, 0, DisplayUtil.dpToPx(2), 0);
		ll.addView(nameText, widParamsWarpWarp);

		sexView = new View(activity);
		ll.addView(sexView, new LinearLayout.LayoutParams(DisplayUtil.dpToPx(12), DisplayUtil.dpToPx(12)));
		timeText = TextStyles.createStyledTextView(activity, 8, "", 5);
		ll.addView(timeText, widParamsSumWarp);

		baseLayout.addView(ll, widParamsMaxWarp);

		contentText = TextStyles.createTextView(activity, 10);
		baseLayout.addView(contentText, widParamsWarpWarp);

		return baseLayout;
	}

	/**
	 * Name and sex ignore the user's own values; avatar, age, city and aboutMe score come from the
	 * item, so user, its city and aboutMe must be non-null.
	 */
	public void bindItem(HongBaoItem mItem) {
		this.item = mItem;
		ServerUserInfo serverUserInfo = mItem.user;
		nameText.setText("神秘用户");
		sexView.setBackgroundResource(Sex.ToResId(2));
		timeText.setText(DateUtils.formatRelativeDate(mItem.addTime));

		avatarView.setAvatar(serverUserInfo.avatar);

		// Example: age 24, city name X and score 8 give two lines, 她24岁,来自X then 自我评分8分,向您索要红包.
		contentText.setText(String.format("她%d岁,来自%s\n自我评分%d分,向您索要红包", mItem.user.age, mItem.user.city.GetFullCityName2(),
				mItem.aboutMe.score));
	}
}
