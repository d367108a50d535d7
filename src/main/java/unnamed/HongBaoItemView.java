/*
 * Builds one reusable list row for a HongBaoItem in code and refills it on every bind call. The
 * constructor assembles a fixed tree: a header row (avatar, name, sex and VIP icons, time, title),
 * a rating/content row, a dashed line, a bottom row whose applyLayout holds badges or avatars, and
 * a HongBaoStatusView footer. bind picks by item.type which of contentText, aboutText and
 * scoreView are visible, then calls one of setSecretGoldValue, setShowAskApply or setRainAskApply.
 * Each of these lazily inserts its own leading view into bottomLayout, hides the other two, and
 * fills applyLayout, which bind empties first.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils.TruncateAt;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.draberio.jianai360.Entity.AskHongbaoAboutMe;
import com.draberio.jianai360.Entity.HongBaoItem;
import com.draberio.jianai360.Entity.ServerUserInfo;
import com.draberio.jianai360.Entity.Sex;
import com.draberio.jianai360.Entity.VIPLevel;
import com.draberio.jianai360.Module.UserMgr;
import com.draberio.jianai360.R;
import com.draberio.jianai360.activity.ActivityBase;

public class HongBaoItemView extends LinearLayout {
	ActivityBase activity;
	AvatarView avatarView;
	TextView nameText;
	LinearLayout bottomLayout;
	View sexView;
	View vipView;
	/**
	 * The three leading views of bottomLayout are created on first use and afterwards only toggled
	 * between VISIBLE and GONE, so a reused row holds at most one of each.
	 */
	SmallGoldView goldView = null;
	View askApplyView = null;
	View rainApplyView = null;
	TextView titleText;
	TextView contentText;
	SelfRatingView scoreView;
	TextView timeText;
	LinearLayout applyLayout;
	TextView aboutText;
	HongBaoStatusView footerView;
	/**
	 * Kept as a field so bind can change the width for each user's VIP icon and reapply it.
	 */
	LayoutParams vipLayoutParams;
	/**
	 * These LayoutParams objects are shared by several children (for example, weightParams is used
	 * by timeText, the info column and applyLayout), so mutating one changes the layout of all of
	 * them.
	 */
	LayoutParams wrapParams = new LayoutParams(LayoutParams.WRAP_CONTENT,
			LayoutParams.WRAP_CONTENT);
	LayoutParams matchWidthParams = new LayoutParams(LayoutParams.MATCH_PARENT,
			LayoutParams.WRAP_CONTENT);
	LayoutParams weightParams = new LayoutParams(0, LayoutParams.WRAP_CONTENT,
			1);

	/**
	 * The avatar column is 12 + 55 + 10 = 77dp wide, which is why later rows use a 77dp left
	 * margin to line up under the name.
	 */
	ViewGroup createAvatarView() {
		RelativeLayout linearLayout = new RelativeLayout(activity);
		avatarView = new AvatarView(activity, "");
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				DisplayUtil.dpToPx(55), DisplayUtil.dpToPx(55));
		params.leftMargin = DisplayUtil.dpToPx(12);
		params.topMargin = DisplayUtil.dpToPx(15);
		params.rightMargin = DisplayUtil.dpToPx(10);
		linearLayout.addView(avatarView, params);
		return linearLayout;
	}

	/**
	 * Assigns nameText, sexView, vipView, vipLayoutParams, timeText and titleText, so it must run
	 * before bind is called.
	 */
	ViewGroup createInfoView() {
		LinearLayout linearLayout = new LinearLayout(activity);
		linearLayout.setOrientation(LinearLayout.VERTICAL);

		LinearLayout headerView = new LinearLayout(activity);
		headerView.setGravity(Gravity.CENTER_VERTICAL);

		linearLayout.setPadding(0, DisplayUtil.dpToPx(16),
				DisplayUtil.dpToPx(12), DisplayUtil.dpToPx(10));

		nameText = TextStyles.createTextView(activity, 12);
		nameText.setPadding(0, 0, DisplayUtil.dpToPx(2), 0);
		headerView.addView(nameText, wrapParams);

		{
			sexView = new View(activity);
			headerView.addView(sexView, new LinearLayout.LayoutParams(DisplayUtil.dpToPx(12),
					DisplayUtil.dpToPx(12)));
		}
		vipView = new View(activity);
		// Starts with the width for year 0; bind replaces it using the user's vipYear.
		vipLayoutParams = new LayoutParams(DisplayUtil.dpToPx(VIPLevel.VipWidth2(0)),
				DisplayUtil.dpToPx(VIPLevel.VipHeight2()));
		vipLayoutParams.leftMargin = DisplayUtil.dpToPx(2);
		headerView.addView(vipView, vipLayoutParams);

		timeText = TextStyles.createStyledTextView(activity, 8, "", 5);
		// Weight 1 lets the time text take whatever header width is left after the name and icons.
		headerView.addView(timeText, weightParams);

		linearLayout.addView(headerView, matchWidthParams);

		titleText = TextStyles.createTextView(activity, 4);
		titleText.setEllipsize(TruncateAt.END);
		linearLayout.addView(titleText, wrapParams);
		return linearLayout;
	}

	public HongBaoItemView(ActivityBase activity) {
		super(activity);
		this.activity = activity;

		setOrientation(LinearLayout.VERTICAL);
		LinearLayout titleLayout = new LinearLayout(activity);
		titleLayout.setOrientation(LinearLayout.HORIZONTAL);
		addView(titleLayout, matchWidthParams);
		// The avatar column keeps its natural width and the info column takes the rest through
		// weightParams.
		titleLayout.addView(createAvatarView(), wrapParams);
		titleLayout.addView(createInfoView(), weightParams);

		{
			LinearLayout ratingLayout = new LinearLayout(activity);
			ratingLayout.setOrientation(LinearLayout.HORIZONTAL);

			ratingLayout.setGravity(Gravity.CENTER_VERTICAL);
			scoreView = new SelfRatingView(activity);
			// contentText and aboutText share this row; bind shows only one of them, and shows
			// scoreView only for type 2.
			ratingLayout.addView(scoreView, new LayoutParams(DisplayUtil.dpToPx(77), LayoutParams.WRAP_CONTENT));

			contentText = TextStyles.createTextView(activity, 22);
			contentText.setMaxLines(4);
			contentText.setEllipsize(TruncateAt.END);
			aboutText = createContentText(activity);

			LayoutParams aboutTextVParams = new LayoutParams(0,
					LayoutParams.WRAP_CONTENT, 1);

			LayoutParams contentTextVParams = new LayoutParams(
					LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
			// The 77dp margin places the content under the name column, clear of the avatar.
			contentTextVParams.leftMargin = DisplayUtil.dpToPx(77);

			ratingLayout.addView(contentText, contentTextVParams);
			ratingLayout.addView(aboutText, aboutTextVParams);

			LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT,
					LayoutParams.WRAP_CONTENT);
			params.topMargin = DisplayUtil.dpToPx(1);
			params.bottomMargin = DisplayUtil.dpToPx(8);
			params.rightMargin = DisplayUtil.dpToPx(12);
			addView(ratingLayout, params);
		}

		// dashed separator line
		final GradientDrawable gd2 = new GradientDrawable();
		gd2.setShape(GradientDrawable.LINE);
		// Stroke is 1dp wide with 6dp dashes and 6dp gaps, drawn in a view 2dp tall.
		gd2.setStroke(DisplayUtil.dpToPx(1), Color.parseColor("#cccccc"),
				DisplayUtil.dpToPx(6), DisplayUtil.dpToPx(6));
		View vDashLine = new View(activity);
		// A software layer is used because dash gaps on a stroked line drawable are commonly not
		// drawn under hardware acceleration.
		vDashLine.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
		vDashLine.setBackground(gd2);
		LayoutParams vparams = new LayoutParams(LayoutParams.MATCH_PARENT,
				DisplayUtil.dpToPx(2));
		vparams.leftMargin = DisplayUtil.dpToPx(77);
		vparams.rightMargin = DisplayUtil.dpToPx(12);
		addView(vDashLine, vparams);

		// The slot at index 0 is reserved for the gold, ask or rain view; applyLayout follows it
		// and takes the remaining width.
		bottomLayout = new LinearLayout(activity);
		bottomLayout.setGravity(Gravity.CENTER_VERTICAL);
		LayoutParams headerVParams = new LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		headerVParams.leftMargin = DisplayUtil.dpToPx(77);
		addView(bottomLayout, headerVParams);

		applyLayout = new LinearLayout(activity);
		bottomLayout.addView(applyLayout, weightParams);
		applyLayout.setGravity(Gravity.CENTER_VERTICAL);

		footerView = new HongBaoStatusView(this.activity);
		addView(footerView, new ForegroundBaseLayout.SizedLayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT));
	}

	/**
	 * Badges accumulate in applyLayout until bind calls removeAllViews on the next bind.
	 */
	void addBadge(int resId, String text) {
		addBadgeToLayout(activity, resId, text, applyLayout);
	}

	/**
	 * Appends an 18dp square icon and then a text label placed 5dp to its right; it does not clear
	 * the layout first.
	 */
	public static void addBadgeToLayout(final Context context, int resId,
			String text, LinearLayout layout) {
		final int width = 18;
		final int margin = 5;
		final int textSize = 10;
		View vip = new View(context);
		vip.setBackgroundResource(resId);
		layout.addView(vip, new LayoutParams(DisplayUtil.dpToPx(width),
				DisplayUtil.dpToPx(width)));
		LayoutParams p = new LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		p.leftMargin = DisplayUtil.dpToPx(margin);
		layout.addView(TextStyles.createTextView(context, textSize, text), p);
	}

	/**
	 * Fits as many 32dp avatars as the screen width allows. For a 360dp-wide screen with
	 * titleWidth 170 and margin 3, the count is (360 − 179) / 35 = 5, because integer division
	 * drops the remainder. The count is then capped at the array length, or 0 when the array is
	 * null. One LayoutParams instance is shared by all the avatars.
	 */
	void addAvatars(String[] avatars, float titleWidth, int margin) {
		final int avatarSize = 32;
		int maxCount = (activity.getScreenSize().x - DisplayUtil.dpToPx(12 + titleWidth - margin))
				/ DisplayUtil.dpToPx(avatarSize + margin);
		int count = avatars == null ? 0 : (maxCount > avatars.length ? avatars.length
				: maxCount);
		LayoutParams p = new LayoutParams(DisplayUtil.dpToPx(avatarSize),
				DisplayUtil.dpToPx(avatarSize));
		p.rightMargin = DisplayUtil.dpToPx(margin);
		for (int i = 0; i < count; i++) {
			AvatarView av = new AvatarView(activity, avatars[i]);
			applyLayout.addView(av, p);
		}
	}

	/**
	 * Used for type 1. The branch order matters: states 1 and 2 with no applicants are caught
	 * before the state 1 avatar branch. State 4 reads earnedUser, so earnedUser must be non-null
	 * there. States not listed leave applyLayout empty.
	 */
	void setSecretGoldValue(HongBaoItem item) {
		if (goldView == null) {
			goldView = new SmallGoldView(activity);
			LayoutParams p = new LayoutParams(DisplayUtil.dpToPx(SmallGoldView.getWidthDp()),
					DisplayUtil.dpToPx(SmallGoldView.getHeightDp()));
			p.rightMargin = DisplayUtil.dpToPx(20);
			// Index 0 places the gold view ahead of applyLayout in the bottom row.
			bottomLayout.addView(goldView, 0, p);
		} else {
			goldView.setVisibility(View.VISIBLE);
		}
		if (askApplyView != null)
			askApplyView.setVisibility(View.GONE);
		if (rainApplyView != null)
			rainApplyView.setVisibility(View.GONE);

		goldView.setAmount(item.gold);

		if (item.state == 5) {
			addBadge(R.drawable.hb_min,
					item.apply_count + "位参与者均分红包");
		} else if ((item.state == 1 || item.state == 2)
				&& item.apply_count == 0) {
			addBadge(R.drawable.hb_wait, "女神们正在路上...");
		} else if (item.state == 6) {
			addBadge(R.drawable.btn_return, "红包过期已退回");
		} else if (item.state == 4) {
			WinnerItemView winner = new WinnerItemView(activity,
					item.earnedUser.avatar, item.earnedUser.nickName);
			applyLayout.addView(winner,
					wrapParams);
		} else if (item.state == 1) {
			addAvatars(item.apply_users, 170, 3);
		} else if (item.state == 2) {
			activity.showToast("密码红包 未知红包类型" + item.state);
		}
	}

	/**
	 * Used for type 3. The background is reset on every bind because a reused row may switch
	 * between the big and normal variants. State 3 with no applicants still takes the avatar
	 * branch, which then adds nothing.
	 */
	void setRainAskApply(HongBaoItem item) {

		if (rainApplyView == null) {
			rainApplyView = new View(activity);
			LayoutParams p = new LayoutParams(
					DisplayUtil.dpToPx(65), DisplayUtil.dpToPx(83));
			p.rightMargin = DisplayUtil.dpToPx(28);
			bottomLayout.addView(rainApplyView, 0, p);
		} else {
			rainApplyView.setVisibility(View.VISIBLE);
		}
		rainApplyView
				.setBackgroundResource(item.isBigRainHongBao ? R.drawable.p_nyz_bghb_1
						: R.drawable.p_nyz_bghb_0);
		if (goldView != null)
			goldView.setVisibility(View.GONE);
		if (askApplyView != null)
			askApplyView.setVisibility(View.GONE);

		if (item.state == 1 && item.apply_count == 0) {
			addBadge(R.drawable.hb_wait, "暂时还没有人抢红包");
		} else if (item.state == 1
				|| item.state == 3) {
			addAvatars(item.apply_users, 170, 3);
		} else {
			activity.showToast("索红包 未知红包类型" + item.state);
		}
	}

	/**
	 * Used for type 2. The icon is set only when the view is created. The 22.5dp height plus
	 * 13.75dp top and bottom margins gives a 50dp-tall slot.
	 */
	void setShowAskApply(HongBaoItem item) {

		if (askApplyView == null) {
			askApplyView = new View(activity);
			askApplyView.setBackgroundResource(R.drawable.hb_hah);
			LayoutParams p = new LayoutParams(DisplayUtil.dpToPx(17.5f), DisplayUtil.dpToPx(22.5f));
			p.topMargin = p.bottomMargin = DisplayUtil.dpToPx(13.75f);
			p.rightMargin = DisplayUtil.dpToPx(4);
			bottomLayout.addView(askApplyView, 0, p);
		} else {
			askApplyView.setVisibility(View.VISIBLE);
		}
		if (goldView != null)
			goldView.setVisibility(View.GONE);
		if (rainApplyView != null)
			rainApplyView.setVisibility(View.GONE);

		if ((item.state == 1
				|| item.state == 3 || item.state == 2)
				&& item.apply_count == 0) {
			applyLayout.addView(TextStyles.createTextView(activity, 10, "快来成为第一个打赏她的人吧..."));
		} else if (item.state == 1
				|| item.state == 3) {
			// Uses a narrower titleWidth than the other modes (98.5 against 170), so more avatars
			// fit on the same screen.
			addAvatars(item.apply_users, 98.5f, 3);
		} else if (item.state != 14) {
			activity.showToast("未知红包类型/状态" + item.state);
		}
	}

	/**
	 * Produces a bordered box at least 65dp tall that is clipped to 4 lines with an ellipsis.
	 */
	public static TextView createContentText(ActivityBase activity) {
		TextView text = new TextView(activity);
		text.setGravity(Gravity.CENTER_VERTICAL);
		text.setMaxLines(4);
		text.setEllipsize(TruncateAt.END);
		text.setMinHeight(DisplayUtil.dpToPx(65));
		text.setPadding(DisplayUtil.dpToPx(9), DisplayUtil.dpToPx(5), DisplayUtil.dpToPx(9), DisplayUtil.dpToPx(7));
		text.setBackground(ActivityBase.createRoundedDrawableWithStroke(
				Color.TRANSPARENT, 0, Color.parseColor("#ff5b64"), 1));
		return text;
	}

	/**
	 * Concatenates three coloured segments: age and city, then the preference phrases, then the
	 * favourites joined by single spaces. user.city and about.favorites must be non-null, and
	 * monthSpend and every favourite value must be valid indexes into their label arrays, or the
	 * call throws.
	 */
	public static void bindAboutMe(TextView aboutText, AskHongbaoAboutMe about,
			ActivityBase _activity, final ServerUserInfo user) {
		StringBuilder sb = new StringBuilder();
		sb.append("我是一个").append(user.age).append("岁的女孩，来自")
				.append(user.city.GetFullCityName2());
		SpannableTextBuilder builder = new SpannableTextBuilder(_activity);
		builder.appendColored(sb.toString(), 0x53);

		// differentCity > 0 selects the accepting phrase; goToHisCity == 0 inserts the negation
		// just before the willingness phrase.
		sb = new StringBuilder(about.differentCity > 0 ? " # 接受异地恋 # "
				: " # 不接受异地恋 # ");
		if (about.goToHisCity == 0) {
			sb.append("不");
		}
		sb.append("愿意去对方的城市生活 # 每月花费")
				.append(HongBaoPreferenceForm.budgetOptions[about.monthSpend])
				.append(" # 自己最满意的部位是");
		builder.appendColored(sb.toString(), 0x16);

		// The builder is reused for the favourites list; the first flag keeps a space from
		// appearing before the first label.
		sb.setLength(0);
		boolean first = true;
		for (int i : about.favorites) {
			if (first)
				first = false;
			else {
				sb.append(" ");
			}

			sb.append(ProfileOptions.favoriteBodyPart.labels[i]);

		}

		builder.appendColored(sb.toString(), 0x53);
		aboutText.setText(builder.text);
	}

	/**
	 * For type 2, the name is masked and the sex icon is forced to 2 unless the item belongs to
	 * the current user. Type 3 titles may wrap and are parsed for expressions at 20dp; other
	 * titles stay on one ellipsized line. For an unknown type, no mode helper runs and the three
	 * content views keep their previous visibility.
	 */
	public void bind(HongBaoItem item) {
		ServerUserInfo user = item.user;
		nameText.setText(item.type == 2 && user.uid != UserMgr.currentUser.uid ? "神秘用户"
				: user.nickName);

		sexView.setBackgroundResource(Sex.ToResId(item.type == 2 ? 2 : user.sex));

		timeText.setText(DateUtils.relativeTimeAgo(item.addTime));
		if (item.type == 3) {
			titleText.setSingleLine(false);
		} else {
			titleText.setSingleLine();
			titleText.setEllipsize(TruncateAt.END);
		}
		if (item.type == 3) {
			titleText.setText(ExpressionParser.buildSpannable(activity,
					item.title, DisplayUtil.dpToPx(20)));
		} else {
			titleText.setText(item.title);
		}
		avatarView.setAvatar(user.avatar);
		if (user.vip > 0) {
			vipView.setBackgroundResource(VIPLevel.ToResId2(user.vip,
					user.vipYear));
			vipView.setVisibility(View.VISIBLE);

			vipLayoutParams.width = DisplayUtil.dpToPx(VIPLevel.VipWidth2(item.user.vipYear));
			vipView.setLayoutParams(vipLayoutParams);
		} else {
			vipView.setVisibility(View.GONE);
		}
		// Clears badges and avatars left over from the item this reused row showed before.
		applyLayout.removeAllViews();
		if (item.type == 1) {
			scoreView.setVisibility(View.GONE);
			contentText.setText(item.content);
			contentText.setVisibility(View.VISIBLE);
			aboutText.setVisibility(View.GONE);
			setSecretGoldValue(item);
		} else if (item.type == 2) {
			int avg = item.aboutMe.score;
			scoreView.setRating(avg);
			scoreView.setVisibility(View.VISIBLE);
			aboutText.setVisibility(View.VISIBLE);
			contentText.setVisibility(View.GONE);
			bindAboutMe(aboutText, item.aboutMe, activity, item.user);
			setShowAskApply(item);
		} else if (item.type == 3) {
			scoreView.setVisibility(View.GONE);
			contentText.setVisibility(View.GONE);
			aboutText.setVisibility(View.GONE);
			setRainAskApply(item);
		}

		// The footer always receives type, apply count, state and end time, whatever the type
		// branch did.
		footerView.setCountInfo(item.type, item.apply_count);
		footerView.setState(item.type, item.state, item.endTime);
	}
}
