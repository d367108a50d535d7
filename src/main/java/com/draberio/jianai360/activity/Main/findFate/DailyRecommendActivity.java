/*
 * Shows the users in the static recommendUsers array as a grid of square avatar cards, each with
 * name, age and city, followed by a button handled by DailyRecommendClickListener. The page cannot
 * be left with keys. It closes only when a DailyRecommendOKResultEvent reports success, or at once
 * when recommendUsers is null. Callers must fill recommendUsers before the page is started.
 * Nothing here clears it afterwards.
 */
package com.draberio.jianai360.activity.Main.findFate;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.draberio.jianai360.Entity.ServerUserInfo;
import com.draberio.jianai360.Event.DailyRecommendOKResultEvent;
import com.draberio.jianai360.activity.ActivityBase;
import com.draberio.jianai360.activity.ActivityCommon;

import unnamed.AssetImageView;
import unnamed.AvatarView;
import unnamed.DailyRecommendClickListener;
import unnamed.DisplayUtil;
import org.greenrobot.eventbus.EventBus;
import unnamed.FormLayout;
import org.greenrobot.eventbus.Subscribe;
import unnamed.TextStyles;

public class DailyRecommendActivity extends ActivityCommon {
	/**
	 * Static, so it is shared by all instances and read in onSetupContent. A null value makes the
	 * page finish immediately.
	 */
	public static ServerUserInfo[] recommendUsers;
	int cardWidth;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setStatusBarColor(Color.parseColor("#23282d"));
		// Registers after super.onCreate. The result event only arrives after the button starts a
		// request.
		EventBus.getDefault().register(this);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}

	@Subscribe
	public void onEventMainThread(DailyRecommendOKResultEvent ev) {
		// The loading dialog is hidden for both outcomes. Success closes the page, and failure
		// keeps it open with the message.
		hideLoadingDialog();
		if (ev.isSuccess()) {
			finish();
		} else {
			showTip(ev.GetMsg());
		}
	}

	@Override
	protected void onSetupTitleBar() {
		titleBar.setBackgroundColor(Color.parseColor("#23282d"));
		TextView titleView = TextStyles.createStyledTextView(this, 1,
				"每日推荐", Gravity.CENTER);
		titleBar.addView(titleView, new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT));
	}

	@Override
	protected void onSetupContent() {
		// Returning early builds no views, so cardWidth and the rest of the layout are never set
		// up.
		if (recommendUsers == null) {
			finish();
			return;
		}
		headerLayout.setBackgroundColor(Color.parseColor("#32393f"));
		contentLayout.setGravity(Gravity.CENTER_HORIZONTAL);
		// Three cards per row share the screen width minus 38 dp. For example, a 1080 px screen at
		// density 3 gives (1080 - 114) / 3 = 322 px per square card.
		cardWidth = (getScreenSize().x - DisplayUtil.dpToPx(38.0f)) / 3;
		
		FormLayout formLayout = new FormLayout(this);
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		lp.topMargin = DisplayUtil.dpToPx(8.0f);
		lp.leftMargin = DisplayUtil.dpToPx(12.0f);
		contentLayout.addView(formLayout, lp);
		
		FormLayout.FormLayoutParams flp = new FormLayout.FormLayoutParams(DailyRecommendActivity.this.cardWidth,
				DailyRecommendActivity.this.cardWidth);
		// One params object is reused for every card, so each card gets the same square size and 7
		// dp top and right margins.
		flp.topMargin = flp.rightMargin = DisplayUtil.dpToPx(7.0f);
		for (ServerUserInfo user : recommendUsers) {
			formLayout.addView(new UserCardView(this, user), flp);
		}
		
		// The icon sits 35 dp below the grid and 15 dp above the button.
		AssetImageView iconView = new AssetImageView(this, 2130837702);
		LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(DisplayUtil.dpToPx(132.5f),
				DisplayUtil.dpToPx(17.0f));
		llp.topMargin = DisplayUtil.dpToPx(35.0f);
		llp.bottomMargin = DisplayUtil.dpToPx(15.0f);
		contentLayout.addView(iconView, llp);
		
		TextView buttonView = TextStyles.createStyledTextView(this, 2,
				"一键打招呼", Gravity.CENTER);
		// The button background is a state drawable built from two rounded drawables in different
		// colours, each with a 19.5 radius value.
		buttonView.setBackground(DisplayUtil.createStateDrawable(
				createRoundedDrawable(Color.parseColor("#c95e65"), 19.5f),
				createRoundedDrawable(Color.parseColor("#a14151"), 19.5f)
				));
		LinearLayout.LayoutParams blp = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				DisplayUtil.dpToPx(39.0f));
		blp.leftMargin = blp.rightMargin = DisplayUtil.dpToPx(60.0f);
		contentLayout.addView(buttonView, blp);
		buttonView.setOnClickListener(new DailyRecommendClickListener(this));
	}
	
	// Swallows every key, so the page cannot be left with the back key.
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return true;
	}
	
	/**
	 * Inner class, because it sizes its avatar from the activity's cardWidth.
	 */
	class UserCardView extends RelativeLayout {
		AvatarView avatarView;
		
		public UserCardView(ActivityCommon context, ServerUserInfo user) {
			super(context);
			// The avatar fills the card and is drawn at cardWidth with a corner value of 5.0f,
			// matching the corner values of the caption strip.
			avatarView = new AvatarView(context, user.avatar,
					DailyRecommendActivity.this.cardWidth, 5.0f);
			addView(avatarView, new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.MATCH_PARENT,
					RelativeLayout.LayoutParams.MATCH_PARENT));
			
			LinearLayout tipLayout = new LinearLayout(context);
			tipLayout.setOrientation(LinearLayout.VERTICAL);
			tipLayout.setPadding(DisplayUtil.dpToPx(12.0f), DisplayUtil.dpToPx(2.0f), 0, 0);
			// A translucent black caption strip, 34 dp high, pinned to the card bottom. Its corner
			// array gives 5.0f only at its last two positions.
			tipLayout.setBackground(ActivityBase.createCornerDrawable(Color.parseColor("#b2000000"),
					new float[] { 0, 0, 5.0f, 5.0f }));
			RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.MATCH_PARENT,
					DisplayUtil.dpToPx(34.0f));
			rlp.addRule(ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
			addView(tipLayout, rlp);
			
			LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			llp.bottomMargin = DisplayUtil.dpToPx(0.0f);
			TextView tv = TextStyles.createTextView(context, 30, user.nickName);
			tv.setSingleLine();
			tv.setEllipsize(TextUtils.TruncateAt.END);
			tipLayout.addView(tv, llp);
			// Shows the age followed by the city name from GetFullCityName2, so user.city must not
			// be null.
			tv = TextStyles.createTextView(context, 87, user.age + "岁   "
					+ user.city.GetFullCityName2());
			tipLayout.addView(tv, new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.WRAP_CONTENT));
		}
	}
}
