/*
 * Builds one guard-list row in code. The upper RelativeLayout holds an avatar, a name line with
 * VIP and grade badges, a type icon, and either a days-remaining pill or an icon shown for nonzero
 * state. Below it a bar is split into an add-time half and a purchase half. The constructor
 * creates the child views once and branches on the current user's sex, and bindItem later fills
 * them from a ShouHuItem, so a view can be rebound. The sex-specific views (goldIcon, renewText
 * and badgeView for sex 1, couponText otherwise) are touched in bindItem only inside sex checks.
 */
package unnamed;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.draberio.jianai360.Entity.ShouHuItem;
import com.draberio.jianai360.Entity.VIPLevel;
import com.draberio.jianai360.Module.UserMgr;
import com.draberio.jianai360.activity.ActivityBase;

public class ShouHuView extends LinearLayout {
	AvatarView avatarView;
	AssetImageView openedIcon, iconView, gradeView, badgeView, vipBadge;
	TextView nameText, daysText, renewText, addTimeText, couponText;
	/**
	 * Kept so that bindItem can change the VIP badge width per item.
	 */
	LinearLayout.LayoutParams vipParams;
	LinearLayout remainLayout, buyLayout;
	View goldIcon;
	/**
	 * The last bound item, read by the avatar and buy-area click listeners.
	 */
	ShouHuItem item;

	public ShouHuView(ActivityBase act) {
		super(act);
		setOrientation(LinearLayout.VERTICAL);
		setBackgroundColor(0xFFFFFFFF);
		RelativeLayout content = new RelativeLayout(act);
		content.setPadding(DisplayUtil.dpToPx(12), 0, DisplayUtil.dpToPx(12), DisplayUtil.dpToPx(10));
		addView(content, new LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		{
			avatarView = new AvatarView(act);
			RelativeLayout.LayoutParams p2 = new RelativeLayout.LayoutParams(DisplayUtil.dpToPx(55),
					DisplayUtil.dpToPx(55));
			p2.topMargin = DisplayUtil.dpToPx(12);
			p2.addRule(RelativeLayout.CENTER_HORIZONTAL,
					RelativeLayout.TRUE);
			content.addView(avatarView, p2);
			// The id lets the name row use RelativeLayout.BELOW, so it has to be set before that
			// rule reads it.
			avatarView.setId(101);
			avatarView.setOnClickListener(new AvatarClickListener(this, act));
		}
		// badge shown for anonymous guards
		if(UserMgr.currentUser.sex == 1){
			// Sits 38dp from the right edge; bindItem shows it only when isnm is greater than 0.
			badgeView = new AssetImageView(act, 2130837913);
			RelativeLayout.LayoutParams badgeParams = new RelativeLayout.LayoutParams(DisplayUtil.dpToPx(26),
					DisplayUtil.dpToPx(20));
			badgeParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
			badgeParams.rightMargin = DisplayUtil.dpToPx(38);
			content.addView(badgeView, badgeParams);
		}
		{
			// Has no horizontal rule, so the type icon sits at the left edge 30dp down; bindItem
			// loads its asset from typeName.
			iconView = new AssetImageView(act);
			RelativeLayout.LayoutParams p2 = new RelativeLayout.LayoutParams(DisplayUtil.dpToPx(94),
					DisplayUtil.dpToPx(30));
			p2.topMargin = DisplayUtil.dpToPx(30);
			content.addView(iconView, p2);
		}
		{
			LinearLayout l1 = new LinearLayout(act);
			l1.setOrientation(LinearLayout.HORIZONTAL);
			l1.setGravity(Gravity.CENTER);
			RelativeLayout.LayoutParams p2 = new RelativeLayout.LayoutParams(
					ViewGroup.LayoutParams.FILL_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
			p2.topMargin = DisplayUtil.dpToPx(8);
			p2.addRule(RelativeLayout.BELOW, avatarView.getId());
			content.addView(l1, p2);
			vipBadge = new AssetImageView(act);
			// The width starts from VipWidth2(0) and is replaced for each item in bindItem.
			vipParams = new LinearLayout.LayoutParams(
					DisplayUtil.dpToPx(VIPLevel.VipWidth2(0)),
					DisplayUtil.dpToPx(VIPLevel.VipHeight2()));
			vipParams.rightMargin = DisplayUtil.dpToPx(2);
			l1.addView(vipBadge, vipParams);
			{
				nameText = TextStyles.createTextView(act, 25);
				LinearLayout.LayoutParams p22 = new LinearLayout.LayoutParams(
						ViewGroup.LayoutParams.WRAP_CONTENT,
						ViewGroup.LayoutParams.WRAP_CONTENT);
				l1.addView(nameText, p22);
			}
			gradeView = new AssetImageView(act);
			LinearLayout.LayoutParams lp2 = new LinearLayout.LayoutParams(
					DisplayUtil.dpToPx(40), DisplayUtil.dpToPx(15));
			lp2.leftMargin = DisplayUtil.dpToPx(5);
			l1.addView(gradeView, lp2);
		}
		{
			// A rounded pill with a dashed 1dp grey border (4dp dashes, 2dp gaps), aligned right
			// at the same 30dp top as the type icon; it holds the label and the day count.
			remainLayout = new LinearLayout(act);
			remainLayout.setOrientation(LinearLayout.HORIZONTAL);
			remainLayout.setGravity(Gravity.CENTER_VERTICAL);
			remainLayout.setPadding(DisplayUtil.dpToPx(10), 0,
					DisplayUtil.dpToPx(10), 0);
			GradientDrawable bg = new GradientDrawable();
			bg.setShape(GradientDrawable.RECTANGLE);
			bg.setStroke(DisplayUtil.dpToPx(1), Color.parseColor("#cccccc"),
					DisplayUtil.dpToPxFloat(4), DisplayUtil.dpToPxFloat(2));
			bg.setCornerRadius(DisplayUtil.dpToPxFloat(15));
			remainLayout.setBackground(bg);
			RelativeLayout.LayoutParams p2 = new RelativeLayout.LayoutParams(
					ViewGroup.LayoutParams.WRAP_CONTENT, DisplayUtil.dpToPx(30));
			p2.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
			p2.topMargin = DisplayUtil.dpToPx(30);
			content.addView(remainLayout, p2);
		}
		// 剩余
		{
			remainLayout.addView(TextStyles.createTextView(act, 12, "剩余"),
					new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
							LinearLayout.LayoutParams.WRAP_CONTENT));
		}

		{
			daysText = TextStyles.createStyledTextView(act, 31, "", Gravity.CENTER);
			remainLayout.addView(daysText,
					new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
							LinearLayout.LayoutParams.WRAP_CONTENT));
		}

		{
			// Takes the same right-aligned spot as remainLayout, and bindItem shows exactly one of
			// the two.
			openedIcon = new AssetImageView(act, 2130838046);
			RelativeLayout.LayoutParams lp2 = new RelativeLayout.LayoutParams(
					DisplayUtil.dpToPx(58), DisplayUtil.dpToPx(58));
			lp2.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
			lp2.topMargin = DisplayUtil.dpToPx(16);
			content.addView(openedIcon, lp2);
		}
		// 分隔符
		{
			act.addSimpleDivider(this, Color.parseColor("#cccccc"), 0.5f);

		} 
		// The buy area sits between two dividers, so the row ends with a divider line.
		initBuyArea(act);
		act.addSimpleDivider(this, Color.parseColor("#cccccc"), 0.5f);
	}

	/**
	 * Builds a 34dp bar of two equal halves divided by a 0.5dp by 22dp grey rule. The left half
	 * shows the add time, and the right half depends on the user's sex.
	 */
	void initBuyArea(ActivityBase act) {
		LinearLayout buyArea = new LinearLayout(act);
		buyArea.setGravity(Gravity.CENTER_VERTICAL);
		addView(buyArea, new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.FILL_PARENT,
				DisplayUtil.dpToPx(34)));
		LinearLayout leftSide = new LinearLayout(act);
		leftSide.setGravity(Gravity.CENTER);
		buyLayout = new LinearLayout(act);
		buyLayout.setGravity(Gravity.CENTER);
		// A width of 0 with weight 1 gives each half an equal share of the bar.
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0,
				LinearLayout.LayoutParams.FILL_PARENT, 1);
		buyArea.addView(leftSide, lp);
		{
			View v = new View(act);
			v.setBackgroundColor(Color.parseColor("#cccccc"));
			lp = new LinearLayout.LayoutParams(DisplayUtil.dpToPx(0.5f),
					DisplayUtil.dpToPx(22));
			buyArea.addView(v, lp);
		}
		lp = new LinearLayout.LayoutParams(0,
				LinearLayout.LayoutParams.FILL_PARENT, 1);
		buyArea.addView(buyLayout, lp);
		{
			AssetImageView addTimeIcon = new AssetImageView(act, 2130838101);
			lp = new LinearLayout.LayoutParams(DisplayUtil.dpToPx(14),
					DisplayUtil.dpToPx(14));
			lp.rightMargin = DisplayUtil.dpToPx(6);
			leftSide.addView(addTimeIcon, lp);
			addTimeText = TextStyles.createTextView(act, 33);
			lp = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			leftSide.addView(addTimeText, lp);
		}
		// A sex 1 user gets a clickable renew/upgrade button whose gold icon has a separate
		// disabled drawable, used once bindItem disables it. Everyone else gets a static coupon
		// line.
		if (UserMgr.currentUser.sex == 1) {
			goldIcon = new View(act);
			goldIcon.setBackground(DisplayUtil.createResStateDrawableWithDisabled(
					2130838047, 
					2130838047,
					2130838048));
			lp = new LinearLayout.LayoutParams(DisplayUtil.dpToPx(14),
					DisplayUtil.dpToPx(14));
			lp.rightMargin = DisplayUtil.dpToPx(6);
			buyLayout.addView(goldIcon, lp);			renewText = TextStyles.createTextView(act, 34,
					"续费/升级");
			lp = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			buyLayout.addView(renewText, lp);
			buyLayout.setBackground(DisplayUtil.createColorStateDrawable(0,
					Color.parseColor("#cccccc")));
			buyLayout.setOnClickListener(new OpenShouHuClickListener(this, act));
		} else {
			TextView ydh = TextStyles.createTextView(act, 33,
					"您当前已获得");
			lp = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			buyLayout.addView(ydh, lp);
			couponText = TextStyles.createTextView(act, 15);
			buyLayout.addView(couponText, new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.WRAP_CONTENT));
		}

	}

	/**
	 * Must run before any of this view's click listeners fire, because they read item. The else
	 * branch also needs a non-null user.
	 */
	public void bindItem(ShouHuItem i) {
		this.item = i;
		// An anonymous item seen by a sex 2 user hides the avatar image, VIP and grade badges and
		// shows "神秘人" as the name. Every other case shows the real user data.
		if (i.isnm > 0 && UserMgr.currentUser.sex == 2) {
			avatarView.setAvatar((String) null);
			avatarView.setBackgroundResource(2130838029);
			gradeView.setVisibility(View.GONE);
			vipBadge.setVisibility(View.GONE);
			nameText.setText("神秘人");
		} else {
			gradeView.setVisibility(View.VISIBLE);
			vipBadge.setVisibility(i.user.vip > 0 ? View.VISIBLE : View.GONE);
			avatarView.setAvatar(i.user.avatar);
			vipBadge.setImageResourceId(VIPLevel.ToResId(i.user.vip, i.user.vipYear));
			// The width depends on vipYear and is changed in place, which is why requestLayout
			// runs at the end.
			vipParams.width = DisplayUtil.dpToPx(VIPLevel.VipWidth2(i.user.vipYear));
			nameText.setText(i.user.nickName);
			gradeView.setImageAsset(GradeLevel.getLevelIconPath(i.user.grade));
		}
		daysText.setText(i.sysday + "天");
		// State 0 shows the remaining-days pill and enables renewing. Any other state, for example
		// 1, shows the icon, restyles the text and disables the button.
		remainLayout.setVisibility(i.state == 0 ? View.VISIBLE : View.GONE);
		openedIcon.setVisibility(i.state != 0 ? View.VISIBLE : View.GONE);
		if (i.state == 0) {
			if (UserMgr.currentUser.sex == 1) {
				TextStyles.applyStyle(renewText, 34);
				buyLayout.setEnabled(true);
				goldIcon.setEnabled(true);
			}
		} else {
			if (UserMgr.currentUser.sex == 1) {
				TextStyles.applyStyle(renewText, 33);
				buyLayout.setEnabled(false);
				goldIcon.setEnabled(false);
			}
		}
		if (UserMgr.currentUser.sex == 2) {
			// couponText exists only when sex is not 1, so this branch matches the constructor's
			// else.
			couponText.setText(i.getQuan + "点券");
		} else {
			badgeView.setVisibility(i.isnm > 0 ? View.VISIBLE : View.GONE);
		}
		addTimeText.setText(i.addtime);
		// For nonzero state a typeName such as "a.png" becomes "images/shouhu/a_gray.png".
		String icon = "images/shouhu/" + i.typeName;
		if (i.state != 0)
			icon = icon.replace(".png", "_gray.png");
		iconView.setImageAsset(icon);
		requestLayout();
	}

}
