/*
 * Builds the bottom action bar on a user profile screen: a 60dp row of four equal-width buttons
 * for greeting, liking, gifts and private chat, separated by thin dividers. Each button is a
 * vertical container with an icon view at child 0 and a styled label at child 1, and setLiked and
 * setGreeted rely on that layout to update them later. Liking is wired only when the viewer and
 * the profile differ in sex. Otherwise the like button gets the used-style label and no listener
 * or pressed background.
 */
package unnamed;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.draberio.jianai360.Module.UserMgr;
import com.draberio.jianai360.activity.userProfile.UserProfileActivity;

public class ProfileActionBar extends LinearLayout {
	UserProfileActivity activity;

	/**
	 * 21dp square size shared by every button icon.
	 */
	LinearLayout.LayoutParams iconParams = new LayoutParams(
			DisplayUtil.dpToPx(21.0f), DisplayUtil.dpToPx(21.0f));
	LinearLayout.LayoutParams contentParams;
	LinearLayout.LayoutParams textParams;

	boolean sameSex;

	LinearLayout greetButton;
	LinearLayout likeButton;
	LinearLayout giftButton;
	LinearLayout chatButton;

	public ProfileActionBar(UserProfileActivity activity) {
		super(activity);

		this.activity = activity;

		setBackgroundColor(Color.parseColor("#e5333333"));

		// createButton reads contentParams and textParams, so both must be set before the first
		// button is created.
		setupLayout();

		contentParams = new LayoutParams(0, LayoutParams.MATCH_PARENT, 1.0f);
		textParams = new LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		textParams.topMargin = DisplayUtil.dpToPx(3.0f);

		// Compares the logged-in user's sex with the viewed profile's; the result fixes how the
		// like button is built and whether setLiked changes it.
		sameSex = UserMgr.currentUser.sex == activity.userInfo.sex;
		int sex = activity.userInfo.sex;
		// 75 is the text style of an already used action, 74 of an available one
		greetButton = activity.userInfo.hasGreet > 0 ? createButton(
				2130837739, "已打招呼", 75) : createButton(2130837738,
				"打招呼", 74);
		greetButton.setBackground(DisplayUtil.createColorStateDrawable(0,
				Color.parseColor("#333333")));
		// Dividers go only between buttons, so the row alternates them: four buttons and three
		// dividers.
		addDivider();
		likeButton = sameSex ? createButton(2130837831, "喜欢", 75)
				: createButton(2130837828, "喜欢", 74);

		if (!sameSex) {
			likeButton.setOnClickListener(new LikeClickListener(this));
			likeButton.setBackground(DisplayUtil.createColorStateDrawable(0,
					Color.parseColor("#333333")));
		}
		addDivider();
		giftButton = createButton(2130837733, "送礼物", 74);
		giftButton.setBackground(DisplayUtil.createColorStateDrawable(0,
				Color.parseColor("#333333")));
		giftButton.setOnClickListener(new ProfileGiftClickListener(this, activity));
		addDivider();
		chatButton = createButton(2130837965, "私聊", 74);
		chatButton.setBackground(DisplayUtil.createColorStateDrawable(0,
				Color.parseColor("#333333")));
		PrivateChatClickListener chatListener = new PrivateChatClickListener(
				this);
		chatButton.setOnClickListener(chatListener);

		// A single greet listener covers both the greeted and not-greeted states, because
		// GreetClickListener checks hasGreet on each click.
		greetButton.setOnClickListener(new GreetClickListener(this));
	}

	/**
	 * Adds a 0.5dp by 35dp grey line, offset 11dp from the top to line up with the buttons' top
	 * padding.
	 */
	void addDivider() {
		View view = new View(activity);
		view.setBackgroundColor(Color.parseColor("#cccccc"));

		LayoutParams params = new LayoutParams(DisplayUtil.dpToPx(0.5f),
				DisplayUtil.dpToPx(35.0f));

		params.topMargin = DisplayUtil.dpToPx(11.0f);

		addView(view, params);
	}

	/**
	 * Appends the container to this bar at once, so the order of calls sets the order of buttons;
	 * contentParams gives each button weight 1 of the width left after the dividers.
	 */
	LinearLayout createButton(int imageRes, String text, int style) {
		LinearLayout container = new LinearLayout(activity);

		container.setPadding(0, DisplayUtil.dpToPx(11.0f), 0, 0);
		container.setGravity(Gravity.CENTER_HORIZONTAL);
		container.setOrientation(LinearLayout.VERTICAL);

		addView(container, contentParams);

		View view = new View(activity);
		view.setBackgroundResource(imageRes);

		container.addView(view, iconParams);

		TextView textView = TextStyles.createTextView(activity, style, text);

		container.addView(textView, textParams);

		return container;
	}

	/**
	 * Does nothing for same-sex profiles, since their like icon never changes.
	 */
	public void setLiked(boolean isliked) {
		if (!sameSex) {
			View icon = likeButton.getChildAt(0);
			icon.setBackgroundResource(isliked ? 2130837832 : 2130837828);
		}
	}

	/**
	 * Updates the icon, text and style together so the button matches what the constructor builds
	 * for the same state.
	 */
	public void setGreeted(boolean greeted) {
		View icon = greetButton.getChildAt(0);
		icon.setBackgroundResource(greeted ? 2130837739 : 2130837738);

		TextView text = (TextView) greetButton.getChildAt(1);
		text.setText(greeted ? "已打招呼" : "打招呼");
		TextStyles.applyStyle(text, greeted ? 75 : 74);
	}

	/**
	 * Places the bar at the bottom of a RelativeLayout parent, full width and 60dp tall; these
	 * params apply only when the parent is a RelativeLayout.
	 */
	void setupLayout() {
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, DisplayUtil.dpToPx(60.0f));

		params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, 1);

		setLayoutParams(params);
	}
}
