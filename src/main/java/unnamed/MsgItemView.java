/*
 * Builds one conversation row: a 55dp avatar with a small red marker pinned to its bottom-right
 * corner, a name row with nickname, sex icon, VIP badge and right-aligned time, and a second row
 * with the last message on one line and an unread badge. bindMsg fills the row from a MainMsgItem
 * and may be called again to reuse it. clearUnread zeroes both the badge and the bound item's
 * noread_num, so it needs bindMsg to have run first.
 */
package unnamed;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.draberio.jianai360.Entity.MainMsgItem;
import com.draberio.jianai360.Entity.Sex;
import com.draberio.jianai360.Entity.VIPLevel;
import com.draberio.jianai360.activity.ActivityBase;

public class MsgItemView extends LinearLayout {
	AvatarView avatar;
	View vipBadge;
	View sexIcon;
	TextView nickName;
	TextView time;
	View redDot;
	TextView lastContent;	
	BadgeView unreadBadge;
	
	/**
	 * Item last bound; clearUnread writes back into it.
	 */
	MainMsgItem msgItem;	
	/**
	 * Kept so bindMsg can resize the VIP badge by vipYear.
	 */
	LinearLayout.LayoutParams vipParams;
	public MsgItemView(ActivityBase activity) {
		super(activity);
		
		avatar = new AvatarView(activity, "");
		vipBadge = new View(activity);
		sexIcon = new View(activity);
		nickName = TextStyles.createTextView(activity, 4);
		time = TextStyles.createTextView(activity, 8);
		
		redDot = new View(activity);
		redDot.setBackgroundResource(2130837768);
		
		lastContent = TextStyles.createTextView(activity, 12);
		// One line, cut with an ellipsis at the end, so long messages do not make the row taller.
		lastContent.setSingleLine();
		lastContent.setEllipsize(TextUtils.TruncateAt.END);
		
		unreadBadge = new BadgeView(activity);
		
		setOrientation(LinearLayout.HORIZONTAL);
		setGravity(Gravity.CENTER_VERTICAL);
		
		RelativeLayout avatarLayout = new RelativeLayout(activity);
		addView(avatarLayout, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		RelativeLayout.LayoutParams avatarParams = new RelativeLayout.LayoutParams(DisplayUtil.dpToPx(55), DisplayUtil.dpToPx(55));
		avatarParams.topMargin = DisplayUtil.dpToPx(6);
		avatarParams.leftMargin = DisplayUtil.dpToPx(12);
		avatarParams.bottomMargin = DisplayUtil.dpToPx(6);
		avatarLayout.addView(avatar, avatarParams);
		// The id gives the avatar an anchor for RelativeLayout rules; it must be set before
		// addRule reads getId.
		avatar.setId(1034);
		
		// An 18dp by 21dp marker aligned to the avatar's bottom and right edges, so it overlaps
		// that corner.
		RelativeLayout.LayoutParams redDotParams = new RelativeLayout.LayoutParams(DisplayUtil.dpToPx(18), DisplayUtil.dpToPx(21));
		redDotParams.addRule(RelativeLayout.ALIGN_BOTTOM, avatar.getId());
		redDotParams.addRule(RelativeLayout.ALIGN_RIGHT, avatar.getId());
		avatarLayout.addView(redDot, redDotParams);
		
		LinearLayout bodyLayout = new LinearLayout(activity);
		bodyLayout.setOrientation(LinearLayout.VERTICAL);
		LinearLayout.LayoutParams bodyParams = new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT);
		bodyParams.weight = 1;
		bodyParams.rightMargin = DisplayUtil.dpToPx(12);
		bodyParams.leftMargin = DisplayUtil.dpToPx(10);
		
		addView(bodyLayout, bodyParams);
		
		LinearLayout nameLayout = new LinearLayout(activity);
		nameLayout.setGravity(Gravity.CENTER_VERTICAL);
		
		//nickname
		LinearLayout.LayoutParams nickParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		nameLayout.addView(nickName, nickParams);
		//sex
		LinearLayout.LayoutParams sexParams = new LinearLayout.LayoutParams(DisplayUtil.dpToPx(12), DisplayUtil.dpToPx(12));
		sexParams.leftMargin = DisplayUtil.dpToPx(3);
		nameLayout.addView(sexIcon, sexParams);
		//vip
		vipParams = new LinearLayout.LayoutParams(DisplayUtil.dpToPx(VIPLevel.VipWidth2(0)), DisplayUtil.dpToPx(VIPLevel.VipHeight2()));
		vipParams.leftMargin = DisplayUtil.dpToPx(2);
		nameLayout.addView(vipBadge, vipParams);
		
		LinearLayout.LayoutParams timeParams = new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT);
		timeParams.weight = 1;
		time.setGravity(Gravity.RIGHT);
		nameLayout.addView(time, timeParams);
		
		LinearLayout secondLayout = new LinearLayout(activity);
		secondLayout.setOrientation(LinearLayout.HORIZONTAL);
		secondLayout.setGravity(Gravity.CENTER_VERTICAL);
		
		LinearLayout.LayoutParams contentParams = new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT);
		contentParams.weight = 1;
		// The message text takes all the width left of the fixed 88dp badge column.
		secondLayout.addView(lastContent, contentParams);
		
		LinearLayout secondRight = new LinearLayout(activity);
		secondRight.setOrientation(LinearLayout.HORIZONTAL);
		secondRight.setGravity(Gravity.RIGHT);
		// A fixed width keeps the text column the same width whatever the badge shows.
		secondLayout.addView(secondRight, new LinearLayout.LayoutParams(DisplayUtil.dpToPx(88), LayoutParams.WRAP_CONTENT));
		LinearLayout.LayoutParams unReadParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
		secondRight.addView(unreadBadge, unReadParams);
		
		bodyLayout.addView(nameLayout, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		
		LinearLayout.LayoutParams secondParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		secondParams.topMargin = DisplayUtil.dpToPx(6);
		bodyLayout.addView(secondLayout, secondParams);
	}
	
	public void bindMsg(MainMsgItem msg) {
		msgItem = msg;
		// With no user, the avatar, name, VIP and sex views keep what the previous bind left.
		if (msg.user != null ) {
			avatar.setAvatar(msg.user.avatar);
			nickName.setText(msg.user.nickName);
			if(msg.user.vip > 0 ) {
				vipBadge.setBackgroundResource(VIPLevel.ToResId2(msg.user.vip, msg.user.vipYear));
				vipBadge.setVisibility(VISIBLE);
				vipParams.width = DisplayUtil.dpToPx(VIPLevel.VipWidth2(msg.user.vipYear));
				vipBadge.setLayoutParams(vipParams);
			} else {
				vipBadge.setVisibility(GONE);
			}
			sexIcon.setBackgroundResource(Sex.ToResId(msg.user.sex));
			if (msg.user.uid == 43045) {   //special account shown in its own colour
				nickName.setTextColor(Color.parseColor("#10caa5"));
			} else {
				// Re-applying style 4, the one used at construction, resets the colour a reused
				// row may carry from that account.
				TextStyles.applyStyle(nickName, 4);
			}
		}
		time.setText(DateUtils.formatRelativeDate(msg.addTime));
		// An 18dp height in pixels, passed to FaceHelper.buildFaceText along with the last
		// message.
		int typeHeight = DisplayUtil.dpToPx(18);
		lastContent.setText(FaceHelper.buildFaceText(getContext(), msg.last_content, typeHeight));
		unreadBadge.setCount(msg.noread_num);
		// The marker shows only when isHb is above 0.
		redDot.setVisibility(msg.isHb > 0 ? VISIBLE : GONE);
	}
	
	public void clearUnread() {
		// Fails with a NullPointerException if called before bindMsg, since msgItem is still null.
		unreadBadge.setCount(0);
		msgItem.noread_num = 0;
	}
}
