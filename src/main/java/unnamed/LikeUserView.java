/*
 * Builds a vertical list item for a like: a top row with a 55dp avatar and a body, a thin divider,
 * then an action bar with reject and agree buttons. bindItem switches between two layouts by
 * like_state: state 0 shows a hint line and the action bar and hides the divider and detail row,
 * and any other state shows the detail row (state icon, age, city, like button) and the divider
 * instead. Taps go to the UserOfLikeActivity: reject to disagreeLike, agree to agreeLike, and the
 * like button to startRemoveUser with likeUser. Views are built once in the constructor, so
 * bindItem can reuse the item for another entry.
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
import com.draberio.jianai360.activity.ActivityBase;
import com.draberio.jianai360.activity.msg.UserOfLikeActivity;

public class LikeUserView extends LinearLayout {
	AvatarView avatar;
	View vipBadge;
	View sexIcon;
	TextView nickName;
	TextView time;
	TextView age;
	TextView city;
	
	/**
	 * Kept so bindItem can set its top margin per state.
	 */
	LinearLayout nameRow;
	LinearLayout.LayoutParams vipParams;
	
	/**
	 * Hidden in state 0 along with the divider; shown otherwise.
	 */
	LinearLayout detailRow;
	TextView hintText;
	LinearLayout actionBar;
	View stateIcon;
	View likeButton;
	View divider;
	
	/**
	 * Public so the listeners can read the item last bound; null until bindItem runs.
	 */
	public MyLikeUserItem likeUser;
	
	public LikeUserView(UserOfLikeActivity context) {
		super(context);
		
		setOrientation(LinearLayout.VERTICAL);
		
		avatar = new AvatarView(context, "");
		vipBadge = new View(context);
		sexIcon = new View(context);
		nickName = TextStyles.createTextView(context, 4);
		time = TextStyles.createTextView(context, 8);
		age = TextStyles.createTextView(context, 12);
		city = TextStyles.createTextView(context, 12);
		
		LinearLayout mainLayout = new LinearLayout(context);		
		// Children stack in the order they are added: this row, then the divider, then the action
		// bar added last.
		addView(mainLayout, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		mainLayout.setOrientation(LinearLayout.HORIZONTAL);
		
		RelativeLayout avatarLayout = new RelativeLayout(context);
		mainLayout.addView(avatarLayout, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		RelativeLayout.LayoutParams avatarParams = new RelativeLayout.LayoutParams(DisplayUtil.dpToPx(55), DisplayUtil.dpToPx(55));
		avatarParams.topMargin = DisplayUtil.dpToPx(6);
		avatarParams.leftMargin = DisplayUtil.dpToPx(12);
		avatarParams.bottomMargin = DisplayUtil.dpToPx(6);
		avatarLayout.addView(avatar, avatarParams);
		
		LinearLayout bodyLayout = new LinearLayout(context);
		bodyLayout.setOrientation(LinearLayout.VERTICAL);
		LinearLayout.LayoutParams bodyParams = new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT);
		bodyParams.weight = 1;
		bodyParams.rightMargin = DisplayUtil.dpToPx(12);
		bodyParams.leftMargin = DisplayUtil.dpToPx(10);
		mainLayout.addView(bodyLayout, bodyParams);
		
		nameRow = new LinearLayout(context);
		nameRow.setGravity(Gravity.CENTER_VERTICAL);
		LinearLayout.LayoutParams nickParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		nameRow.addView(nickName, nickParams);
		LinearLayout.LayoutParams sexParams = new LinearLayout.LayoutParams(DisplayUtil.dpToPx(12), DisplayUtil.dpToPx(12));
		sexParams.leftMargin = DisplayUtil.dpToPx(3);
		nameRow.addView(sexIcon, sexParams);
		// Starts at the width for vipYear 0; bindItem replaces the width when a VIP badge is
		// shown.
		vipParams = new LinearLayout.LayoutParams(DisplayUtil.dpToPx(VIPLevel.VipWidth2(0)), DisplayUtil.dpToPx(VIPLevel.VipHeight2()));
		vipParams.leftMargin = DisplayUtil.dpToPx(2);
		nameRow.addView(vipBadge, vipParams);
		
		LinearLayout.LayoutParams timeParams = new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT);
		timeParams.weight = 1;
		time.setGravity(Gravity.RIGHT);
		nameRow.addView(time, timeParams);
		
		detailRow = new LinearLayout(context);
		detailRow.setOrientation(LinearLayout.HORIZONTAL);
		detailRow.setGravity(Gravity.CENTER_VERTICAL);
		detailRow.addView(age, new ViewGroup.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		
		View cityLeft = new View(context);  //city left
		cityLeft.setBackgroundColor(Color.parseColor("#cccccc"));
		LinearLayout.LayoutParams cityLeftParams = new LinearLayout.LayoutParams(DisplayUtil.dpToPx(1), DisplayUtil.dpToPx(14));
		cityLeftParams.leftMargin = cityLeftParams.rightMargin = DisplayUtil.dpToPx(4);
		detailRow.addView(cityLeft, cityLeftParams);
		
		LinearLayout.LayoutParams cityParams = new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT);
		cityParams.weight = 1;
		detailRow.addView(city, cityParams);
		
		stateIcon = new View(context);
		likeButton = new View(context);
		likeButton.setBackgroundResource(2130837832);
		// Tapping asks the activity to start removing likeUser.
		likeButton.setOnClickListener(new LikeButtonClickListener(this));
		LinearLayout.LayoutParams stateParams = new LinearLayout.LayoutParams(DisplayUtil.dpToPx(49.5f), DisplayUtil.dpToPx(12));
		stateParams.rightMargin = DisplayUtil.dpToPx(4);
		detailRow.addView(stateIcon, stateParams);
		LinearLayout.LayoutParams likeBtnParams = new LinearLayout.LayoutParams(DisplayUtil.dpToPx(16), DisplayUtil.dpToPx(16));
		detailRow.addView(likeButton, likeBtnParams);
		
		LinearLayout.LayoutParams firstRowParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		LinearLayout.LayoutParams secondRowParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		secondRowParams.topMargin = DisplayUtil.dpToPx(5);
		
		// The hint line sits between the name row and the detail row and shows only in state 0.
		hintText = TextStyles.createTextView(context, 22);
		LinearLayout.LayoutParams hintParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		hintParams.topMargin = DisplayUtil.dpToPx(3);
		hintParams.bottomMargin = DisplayUtil.dpToPx(4);
		
		bodyLayout.addView(nameRow, firstRowParams);
		bodyLayout.addView(hintText, hintParams);
		bodyLayout.addView(detailRow, secondRowParams);
				
		divider = new View(context);
		divider.setBackgroundColor(Color.parseColor("#cccccc"));
		
		// A half-dp line starting 77dp from the left, which is the 12dp avatar margin plus the
		// 55dp avatar plus the 10dp body margin, so it lines up with the text body.
		LinearLayout.LayoutParams dividerParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, DisplayUtil.dpToPx(0.5f));
		dividerParams.leftMargin = DisplayUtil.dpToPx(77);
		addView(divider, dividerParams);
		
		// Called after the divider is added so the action bar ends up below it.
		addActionBar(context);
	}
	
	/**
	 * Builds the action bar: a thin top line, a 34dp row with reject and agree split evenly around
	 * a 0.5dp by 22dp middle line, a thin bottom line, then a 12dp light gap.
	 */
	void addActionBar(ActivityBase activity) {
		actionBar = new LinearLayout(activity);
		actionBar.setOrientation(LinearLayout.VERTICAL);
		addView(actionBar, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		
		activity.addSimpleDivider(actionBar, Color.parseColor("#cccccc"), 0.5f);
		
		LinearLayout actionLayout = new LinearLayout(activity);
		actionLayout.setGravity(Gravity.CENTER_VERTICAL);
		actionBar.addView(actionLayout, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, DisplayUtil.dpToPx(34)));
		
		LinearLayout rejectBtn = createActionItem(2130837829, 85, "拒绝", activity);
		LinearLayout agreeBtn = createActionItem(2130837713, 31, "同意", activity);
		
		View middleDiv = new View(activity);
		middleDiv.setBackgroundColor(Color.parseColor("#cccccc"));
		
		// Zero width with weight 1 on both buttons gives each half of the row, less the middle
		// line.
		actionLayout.addView(rejectBtn, new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
		actionLayout.addView(middleDiv, new LinearLayout.LayoutParams(DisplayUtil.dpToPx(0.5f), DisplayUtil.dpToPx(22)));
		actionLayout.addView(agreeBtn, new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
		
		activity.addSimpleDivider(actionBar, Color.parseColor("#cccccc"), 0.5f);
		activity.addSimpleDivider(actionBar, Color.parseColor("#f0f0f0"), 12);
		
		// Both listeners get the activity passed in, which the constructor supplies as a
		// UserOfLikeActivity, so their casts hold.
		rejectBtn.setOnClickListener(new RejectClickListener(this, activity));
		agreeBtn.setOnClickListener(new AgreeClickListener(this, activity));
	}
	
	/**
	 * Makes one centred button: a 14dp icon from resId and a label styled by typeId, 7dp apart,
	 * with a state drawable built from transparent and light grey as its background.
	 */
	LinearLayout createActionItem(int resId, int typeId, String text, ActivityBase activity) {
		LinearLayout item = new LinearLayout(activity);
		item.setGravity(Gravity.CENTER);
		View icon = new View(activity);
		icon.setBackgroundResource(resId);
		item.addView(icon, new LinearLayout.LayoutParams(DisplayUtil.dpToPx(14), DisplayUtil.dpToPx(14)));
		
		TextView text1 = TextStyles.createTextView(activity,typeId, text);
		LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		textParams.leftMargin = DisplayUtil.dpToPx(7);
		item.addView(text1, textParams);
		
		item.setBackground(DisplayUtil.createColorStateDrawable(Color.TRANSPARENT, Color.parseColor("#cccccc")));
		return item;
	}
	
	public void bindItem(MyLikeUserItem item) {
		likeUser = item;
		
		avatar.setAvatar(item.user.avatar);
		nickName.setText(item.user.nickName);
		// Both branches set visibility so a reused item drops the previous user's badge.
		if(item.user.vip > 0 ) {
			vipBadge.setBackgroundResource(VIPLevel.ToResId2(item.user.vip, item.user.vipYear));
			vipBadge.setVisibility(VISIBLE);
			// setLayoutParams is called again so the new width from vipYear is applied.
			vipParams.width = DisplayUtil.dpToPx(VIPLevel.VipWidth2(item.user.vipYear));
			vipBadge.setLayoutParams(vipParams);
		} else {
			vipBadge.setVisibility(GONE);
		}
		sexIcon.setBackgroundResource(Sex.ToResId(item.user.sex));
		time.setText(DateUtils.formatRelativeDate(item.addTime));
		
		// State 0 selects the hint and action-bar layout; every other state selects the detail-row
		// layout.
		boolean defaultState = (item.like_state == 0);
		hintText.setVisibility(defaultState? VISIBLE : GONE);
		actionBar.setVisibility(defaultState ? VISIBLE : GONE);
		
		divider.setVisibility(defaultState ? GONE : VISIBLE);
		detailRow.setVisibility(defaultState ? GONE : VISIBLE);
		
		// The cast holds because nameRow was added to bodyLayout with LinearLayout params; editing
		// this object in place changes the live margin.
		LinearLayout.LayoutParams nameRowParams = (LinearLayout.LayoutParams) nameRow.getLayoutParams();
		if (item.like_state == 0) {
			hintText.setText(item.LikeTitle());	
			nameRowParams.topMargin = DisplayUtil.dpToPx(9);
		} else {		
			// Age, city and the state icon are refreshed only here, since the detail row is hidden
			// in state 0.
			LikeUserCard.setStateIcon(stateIcon, item.like_state);
			age.setText(item.user.age + "岁");
			city.setText(item.user.city.GetFullCityName());
			
			// A 12dp top margin here, against 9dp in state 0, changes the name row's spacing
			// between the two layouts.
			nameRowParams.topMargin = DisplayUtil.dpToPx(12);
			// The button icon follows isliked; in state 0 it keeps whatever icon it had, since it
			// is hidden.
			likeButton.setBackgroundResource(item.user.isliked ? 
					2130837832 : 2130837830);
		}		
		// Needed because only the margin field was changed; without it the new top margin may not
		// be laid out.
		nameRow.requestLayout();
	}
}
