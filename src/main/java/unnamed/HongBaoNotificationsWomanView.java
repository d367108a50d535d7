/*
 * Builds a fixed 296 by 228.5dp card on a background resource, placing each child in a
 * RelativeLayout by top or bottom margin, all centered horizontally except the footer row.
 * bindItem fills the name row, avatar, time and VIP badge from the item's user and switches title,
 * amount and button text on item.type. The action button is a styled TextView; no click listener
 * is set on it here.
 */
package unnamed;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.draberio.jianai360.Entity.HongBaoItem;
import com.draberio.jianai360.Entity.ServerUserInfo;
import com.draberio.jianai360.Entity.Sex;
import com.draberio.jianai360.Entity.VIPLevel;
import com.draberio.jianai360.activity.hongbao.HongBaoNotificationsWomanActivity;

public class HongBaoNotificationsWomanView extends LinearLayout {

	HongBaoNotificationsWomanActivity activity;

	LinearLayout.LayoutParams widParamsWarpWarp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
			LinearLayout.LayoutParams.WRAP_CONTENT);

	HongBaoItem item;

	TextView titleText;
	TextView goldText;
	TextView nameText;
	View sexView;
	TextView timeText;
	AvatarView avatarView;
	TextView actionButton;
	View vipView;
	LinearLayout.LayoutParams vipLayoutParams;

	public HongBaoNotificationsWomanView(HongBaoNotificationsWomanActivity activity) {
		super(activity);
		this.activity = activity;
		setOrientation(VERTICAL);
		setGravity(Gravity.CENTER_HORIZONTAL);

		RelativeLayout relativeLayout = new RelativeLayout(activity);
		relativeLayout.setBackgroundResource(2130837769);
		this.addView(relativeLayout, new LinearLayout.LayoutParams(DisplayUtil.dpToPx(296), DisplayUtil.dpToPx(228.5f)));

		// Top margins stack the parts without overlap: the 24dp title at 11dp ends at 35, the 34dp
		// gold text at 36 ends at 70, the 60dp avatar box at 74 ends at 134, and the name row
		// starts at 135.
		titleText = TextStyles.createStyledTextView(activity, 2, "", 16);
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
				DisplayUtil.dpToPx(24));
		layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
		layoutParams.topMargin = DisplayUtil.dpToPx(11);
		relativeLayout.addView(titleText, layoutParams);

		goldText = TextStyles.createStyledTextView(activity, 84, "", 16);

		layoutParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, DisplayUtil.dpToPx(34));
		layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
		layoutParams.topMargin = DisplayUtil.dpToPx(36);
		relativeLayout.addView(goldText, layoutParams);

		avatarView = new AvatarView(activity, "");
		// The 55dp avatar goes into a wrapper laid out at 60dp, with a white rounded background of
		// radius 30.
		ActionButtonWrapper wrapper = ActionButtonWrapper.wrap(avatarView, 55, 55);
		wrapper.setBackground(HongBaoNotificationsWomanActivity.createRoundedDrawable(Color.WHITE, 30f));

		layoutParams = new RelativeLayout.LayoutParams(DisplayUtil.dpToPx(60), DisplayUtil.dpToPx(60));
		layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
		layoutParams.topMargin = DisplayUtil.dpToPx(74);
		relativeLayout.addView(wrapper, layoutParams);

		LinearLayout ll = createNameRow();

		layoutParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
		layoutParams.topMargin = DisplayUtil.dpToPx(135);
		relativeLayout.addView(ll, layoutParams);

		actionButton = TextStyles.createStyledTextView(activity, 7, "", 17);

		// Two rounded drawables of radius 15, #f35c41 and #c24a34, are combined by
		// createStateDrawable, which decides which one shows in which state.
		actionButton.setBackground(DisplayUtil.createStateDrawable(HongBaoNotificationsWomanActivity.createRoundedDrawable(Color.parseColor("#f35c41"), 15), HongBaoNotificationsWomanActivity.createRoundedDrawable(Color.parseColor("#c24a34"), 15)));

		layoutParams = new RelativeLayout.LayoutParams(DisplayUtil.dpToPx(150), DisplayUtil.dpToPx(30));
		layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
		layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
		// The button's bottom sits 37dp above the card's bottom, clear of the 24dp footer 0.5dp
		// above it; its top lands at 228.5 - 37 - 30 = 161.5dp.
		layoutParams.bottomMargin = DisplayUtil.dpToPx(37);
		relativeLayout.addView(actionButton, layoutParams);

		ll = new LinearLayout(activity);
		ll.setGravity(Gravity.CENTER_VERTICAL);
		// The footer row spans the card width, with a heart icon indented 10dp and the time text
		// after a 5dp gap.
		layoutParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, DisplayUtil.dpToPx(24));
		layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
		layoutParams.bottomMargin = DisplayUtil.dpToPx(0.5f);
		relativeLayout.addView(ll, layoutParams);

		View heartView = new View(activity);

		heartView.setBackgroundResource(2130838101);
		LinearLayout.LayoutParams iconParams = new LinearLayout.LayoutParams(DisplayUtil.dpToPx(14), DisplayUtil.dpToPx(14));
		iconParams.leftMargin = DisplayUtil.dpToPx(10);
		iconParams.rightMargin = DisplayUtil.dpToPx(5);
		ll.addView(heartView, iconParams);

		timeText = TextStyles.createTextView(activity, 8);
		ll.addView(timeText, widParamsWarpWarp);

	}

	/**
	 * The badge starts at VipWidth2(0) wide, and bindItem resizes it once the user's vipYear is
	 * known.
	 */
	LinearLayout createNameRow() {
		LinearLayout linearLayout = new LinearLayout(activity);
		linearLayout.setGravity(Gravity.CENTER_VERTICAL);
		nameText = TextStyles.createTextView(activity, 25);
		nameText.setPadding(0, 0, DisplayUtil.dpToPx(2), 0);
		linearLayout.addView(nameText, widParamsWarpWarp);

		sexView = new View(activity);
		linearLayout.addView(sexView, new LinearLayout.LayoutParams(DisplayUtil.dpToPx(12), DisplayUtil.dpToPx(12)));
		vipLayoutParams = new LinearLayout.LayoutParams(DisplayUtil.dpToPx(VIPLevel.VipWidth2(0)), DisplayUtil.dpToPx(VIPLevel.VipHeight2()));
		vipLayoutParams.leftMargin = DisplayUtil.dpToPx(2);
		vipView = new View(activity);

		linearLayout.addView(vipView, vipLayoutParams);

		return linearLayout;
	}

	public void bindItem(HongBaoItem mItem) {
		this.item = mItem;
		ServerUserInfo serverUserInfo = mItem.user;
		sexView.setBackgroundResource(Sex.ToResId(serverUserInfo.sex));
		nameText.setText(serverUserInfo.nickName);
		timeText.setText(DateUtils.formatRelativeDate(mItem.addTime));

		avatarView.setAvatar(serverUserInfo.avatar);

		// Badge width is recomputed from vipYear and reapplied with setLayoutParams; vip 0 or less
		// hides it with GONE so the row closes up.
		if (item.user.vip > 0) {
			vipView.setBackgroundResource(VIPLevel.ToResId2(serverUserInfo.vip, serverUserInfo.vipYear));

			vipLayoutParams.width = DisplayUtil.dpToPx(VIPLevel.VipWidth2(item.user.vipYear));
			vipView.setLayoutParams(vipLayoutParams);
			vipView.setVisibility(View.VISIBLE);
		} else {
			vipView.setVisibility(View.GONE);
		}

		// Type 1 shows the item's gold to one decimal followed by 金币; other types show fixed texts
		// with no amount.
		if (mItem.type == 1) {
			titleText.setText("有人发出了密码红包,你想得到它吗?");
			goldText.setText(DisplayUtil.formatOneDecimal(mItem.gold) + "金币");
			actionButton.setText("我要红包");
		} else {
			titleText.setText("嗨! 我购买了金币并派发了红包");
			goldText.setText("金额随机");
			actionButton.setText("抢红包");
		}

	}
}
