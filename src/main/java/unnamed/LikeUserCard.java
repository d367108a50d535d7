/*
 * Builds one horizontal row for a liked user: a 55dp avatar on the left, then a body with a name
 * row (nickname, sex icon, VIP badge, right-aligned time) and a detail row (age, grey separator,
 * city, state icon, a button). The constructor builds the view tree once, and bindItem fills it
 * from a MyLikeUserItem, so the card can be bound again for another item. The button's listener
 * reads likeUser, so it acts on whichever item was bound last. setStateIcon is static, so
 * LikeUserView uses the same state-to-icon mapping.
 */
package unnamed;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.draberio.jianai360.Entity.MyLikeUserItem;
import com.draberio.jianai360.Entity.Sex;
import com.draberio.jianai360.Entity.VIPLevel;
import com.draberio.jianai360.activity.msg.UserOfLikeActivity;

public class LikeUserCard extends LinearLayout {
	AvatarView avatar;
	View vipBadge;
	View sexIcon;
	TextView nickName;
	TextView time;
	TextView age;
	TextView city;	
	
	/**
	 * Kept so bindItem can change the badge width per vipYear; it starts at VipWidth2(0).
	 */
	LinearLayout.LayoutParams vipParams;
	
	View stateIcon;
	View likeButton;
	
	/**
	 * Last bound item, read by CardClickListener when the button is tapped; null until bindItem
	 * runs.
	 */
	MyLikeUserItem likeUser;
	
	public LikeUserCard(UserOfLikeActivity context) {
		super(context);
		
		avatar = new AvatarView(context, "");
		vipBadge = new View(context);
		sexIcon = new View(context);
		nickName = TextStyles.createTextView(context, 4);
		time = TextStyles.createTextView(context, 8);
		age = TextStyles.createTextView(context, 12);
		city = TextStyles.createTextView(context, 12);
		
		setOrientation(LinearLayout.HORIZONTAL);
		setGravity(Gravity.CENTER_VERTICAL);
		
		RelativeLayout avatarLayout = new RelativeLayout(context);
		addView(avatarLayout, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		RelativeLayout.LayoutParams avatarParams = new RelativeLayout.LayoutParams(DisplayUtil.dpToPx(55), DisplayUtil.dpToPx(55));
		avatarParams.topMargin = DisplayUtil.dpToPx(6);
		avatarParams.leftMargin = DisplayUtil.dpToPx(12);
		avatarParams.bottomMargin = DisplayUtil.dpToPx(6);
		avatarLayout.addView(avatar, avatarParams);
		
		LinearLayout bodyLayout = new LinearLayout(context);
		bodyLayout.setOrientation(LinearLayout.VERTICAL);
		// Zero width with weight 1 lets the body take all the width left after the avatar column.
		LinearLayout.LayoutParams bodyParams = new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT);
		bodyParams.weight = 1;
		bodyParams.rightMargin = DisplayUtil.dpToPx(12);
		bodyParams.leftMargin = DisplayUtil.dpToPx(10);
		addView(bodyLayout, bodyParams);
		
		LinearLayout firstLayout = new LinearLayout(context);
		firstLayout.setGravity(Gravity.CENTER_VERTICAL);
		
		LinearLayout.LayoutParams nickParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		firstLayout.addView(nickName, nickParams);
		//sex
		LinearLayout.LayoutParams sexParams = new LinearLayout.LayoutParams(DisplayUtil.dpToPx(12), DisplayUtil.dpToPx(12));
		sexParams.leftMargin = DisplayUtil.dpToPx(3);
		firstLayout.addView(sexIcon, sexParams);
		//vip
		vipParams = new LinearLayout.LayoutParams(DisplayUtil.dpToPx(VIPLevel.VipWidth2(0)), DisplayUtil.dpToPx(VIPLevel.VipHeight2()));
		vipParams.leftMargin = DisplayUtil.dpToPx(2);
		firstLayout.addView(vipBadge, vipParams);
		
		// Zero width with weight 1 plus right gravity pushes the time text to the row's right end.
		LinearLayout.LayoutParams timeParams = new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT);
		timeParams.weight = 1;
		time.setGravity(Gravity.RIGHT);
		firstLayout.addView(time, timeParams);
		
		LinearLayout secondLayout = new LinearLayout(context);
		secondLayout.setOrientation(LinearLayout.HORIZONTAL);
		secondLayout.setGravity(Gravity.CENTER_VERTICAL);
		secondLayout.addView(age, new ViewGroup.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		
		View cityLeft = new View(context);  //city left
		cityLeft.setBackgroundColor(Color.parseColor("#cccccc"));
		// A 1dp by 14dp grey bar with 4dp on each side separates age from city.
		LinearLayout.LayoutParams cityLeftParams = new LinearLayout.LayoutParams(DisplayUtil.dpToPx(1), DisplayUtil.dpToPx(14));
		cityLeftParams.leftMargin = cityLeftParams.rightMargin = DisplayUtil.dpToPx(4);
		secondLayout.addView(cityLeft, cityLeftParams);
		
		// City takes the leftover width, which pushes the state icon and button to the row's right
		// edge.
		LinearLayout.LayoutParams cityParams = new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT);
		cityParams.weight = 1;
		secondLayout.addView(city, cityParams);
		
		stateIcon = new View(context);
		likeButton = new View(context);
		likeButton.setBackgroundResource(2130837832);
		// Tapping the button asks the activity to start removing likeUser.
		likeButton.setOnClickListener(new CardClickListener(this));
		LinearLayout.LayoutParams stateParams = new LinearLayout.LayoutParams(DisplayUtil.dpToPx(49.5f), DisplayUtil.dpToPx(12));
		stateParams.rightMargin = DisplayUtil.dpToPx(4);
		secondLayout.addView(stateIcon, stateParams);
		LinearLayout.LayoutParams likeBtnParams = new LinearLayout.LayoutParams(DisplayUtil.dpToPx(16), DisplayUtil.dpToPx(16));
		secondLayout.addView(likeButton, likeBtnParams);		
		
		LinearLayout.LayoutParams firstRowParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		LinearLayout.LayoutParams secondRowParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		secondRowParams.topMargin = DisplayUtil.dpToPx(5);
		
		bodyLayout.addView(firstLayout, firstRowParams);
		bodyLayout.addView(secondLayout, secondRowParams);
	}
	
	public void bindItem(MyLikeUserItem item) {
		// Stored first so a tap on the button refers to this item.
		likeUser = item;
		
		avatar.setAvatar(item.user.avatar);
		nickName.setText(item.user.nickName);
		// Both branches set visibility because a reused card may carry the previous item's badge
		// state.
		if(item.user.vip > 0 ) {
			vipBadge.setBackgroundResource(VIPLevel.ToResId2(item.user.vip, item.user.vipYear));
			vipBadge.setVisibility(VISIBLE);
			// The width is recomputed from vipYear and set again through setLayoutParams so the
			// new width takes effect on the next layout.
			vipParams.width = DisplayUtil.dpToPx(VIPLevel.VipWidth2(item.user.vipYear));
			vipBadge.setLayoutParams(vipParams);
		} else {
			// GONE rather than hidden, so the badge leaves no gap after the sex icon.
			vipBadge.setVisibility(GONE);
		}
		sexIcon.setBackgroundResource(Sex.ToResId(item.user.sex));
		time.setText(DateUtils.formatRelativeDate(item.addTime));
		// Uses the shared mapping; a state outside 0 to 2 keeps the previous icon.
		LikeUserCard.setStateIcon(stateIcon, item.like_state);
		age.setText(item.user.age+"岁");
		city.setText(item.user.city.GetFullCityName());	
	}
	
	// picks the icon for like states 0, 1 and 2; other states leave the view unchanged
	public static void setStateIcon(View view, int state) {
		switch (state) {
		case 0:
			view.setBackgroundResource(2130837701);
			break;

		case 1:
			view.setBackgroundResource(2130838205);
			break;

		case 2:
			view.setBackgroundResource(2130838203);
			break;

		default:
			break;
		}
	}	
}
