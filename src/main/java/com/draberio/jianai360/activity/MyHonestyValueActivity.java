/*
 * Shows the current user's integrity-value screen. A white header holds the avatar, nickname, cxz
 * value and a raise button, followed by a card row and a do-not-disturb switch, then a list of
 * tappable FAQ rows. All views are built once in onSetupContent from UserMgr.currentUser, and
 * nothing in this class rebuilds them later. The button, switch and FAQ clicks are handed to
 * listeners built with this activity, and each FAQ listener also gets its question id.
 */
package com.draberio.jianai360.activity;

import android.os.Bundle;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.Switch;
import android.widget.TextView;

import com.draberio.jianai360.Module.UserMgr;

import unnamed.AvatarView;
import unnamed.MyHonestyValueEmptyListener;
import unnamed.HonestyCheckedListener;
import unnamed.HonestyQuestionClickListener;
import unnamed.LayoutHelper;
import unnamed.TextStyles;
import unnamed.DisplayUtil;

public class MyHonestyValueActivity extends ActivityCommon {

	//Layout
	public Switch doNotDisturbSwitch;
	/**
	 * Set by loadFaqItems before any addFaqItem call reads it.
	 */
	LayoutParams faqParams = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void onSetupTitleBar() {
		LayoutHelper.showMessage(this, titleBar, "我的诚信值");
	}


	@Override
	protected void onSetupContent() {


		// Shared by the card row and the do-not-disturb row: 48dp tall with 12dp side insets.
		LayoutParams rLp = new LayoutParams(LayoutParams.MATCH_PARENT, DisplayUtil.dpToPx(48));
		rLp.leftMargin = rLp.rightMargin = DisplayUtil.dpToPx(12);

		//Users rank details
		LinearLayout rankLayout = new LinearLayout(this);
		contentLayout.addView(rankLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		rankLayout.setOrientation(LinearLayout.VERTICAL);
		rankLayout.setBackgroundColor(0xffffffff);

		LinearLayout row = new LinearLayout(this);
		LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		lp.leftMargin = lp.rightMargin = DisplayUtil.dpToPx(12);
		rankLayout.addView(row, lp);

		//Add avatar
		AvatarView av = new AvatarView(this, UserMgr.currentUser.avatar);
		LayoutParams lpa = new LayoutParams(DisplayUtil.dpToPx(55), DisplayUtil.dpToPx(55));
		lpa.topMargin = lpa.bottomMargin = DisplayUtil.dpToPx(12);
		row.addView(av, lpa);

		LinearLayout midLayout = new LinearLayout(this);
		midLayout.setOrientation(LinearLayout.VERTICAL);
		midLayout.setPadding(DisplayUtil.dpToPx(10), DisplayUtil.dpToPx(12), 0, 0);
		// Width 0 with weight 1 lets the name column fill the space between the 55dp avatar and
		// the 60dp raise button.
		row.addView(midLayout, new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1));

		TextView tv = TextStyles.createTextView(this, 25, UserMgr.currentUser.nickName);
		midLayout.addView(tv, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT));

		//Add Rank Text
		LayoutParams lpr = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		lpr.topMargin = DisplayUtil.dpToPx(14);
		tv = TextStyles.createTextView(this, 12, "诚信值：" + UserMgr.currentUser.cxz);
		midLayout.addView(tv, lpr);

		//Add 'Raise' button
		tv = TextStyles.createStyledTextView(this, 7, "提高", 17);
		// State drawable built from two rounded fills in two greens, each with radius 15.
		tv.setBackground(DisplayUtil.createStateDrawable(	createRoundedDrawable(0xFF10CAA5, 15),	createRoundedDrawable(0xFF0DA284, 15)));
		lpr = new LayoutParams(DisplayUtil.dpToPx(60), DisplayUtil.dpToPx(30));
		lpr.topMargin = DisplayUtil.dpToPx(36.5f);
		row.addView(tv, lpr);
		tv.setOnClickListener(new MyHonestyValueEmptyListener(this));

		//Add info for rank
		addDividerWithRightMargin(rankLayout, 0xFFCCCCCC, 0.5f, 12, 0, 12);
		tv = TextStyles.createStyledTextView(this, 4, "您的诚信名片： 湖北武汉>", 16);
		rankLayout.addView(tv, rLp);
		addSimpleDivider(rankLayout, 0xFFCCCCCC, 0.5f);

		//Setup do-not-disturb row with its label and switch
		row = new LinearLayout(this);
		rankLayout.addView(row, rLp);
		row.setGravity(Gravity.CENTER_VERTICAL);
		tv = TextStyles.createTextView(this, 4, "免打扰");
		row.addView(tv, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));

		// Public field; its checked-state changes go to a HonestyCheckedListener built with this
		// activity.
		doNotDisturbSwitch = new Switch(this);
		LayoutParams sLp = new LayoutParams(DisplayUtil.dpToPx(39), DisplayUtil.dpToPx(24));
		row.addView(doNotDisturbSwitch, sLp);
		doNotDisturbSwitch.setOnCheckedChangeListener(new HonestyCheckedListener(this));
		addSimpleDivider(contentLayout, 0xFFCCCCCC, 0.5f);
		addDivider(contentLayout, 0xFFCCCCCC, 0.5f, 0, 20);

		loadFaqItems();
	}

	/**
	 * Creates the 48dp row params first; each item's id, cx1 to cx7, is handed to its click
	 * listener.
	 */
	void loadFaqItems() {
		faqParams = new LayoutParams(LayoutParams.MATCH_PARENT, DisplayUtil.dpToPx(48));

		//Add items
		addFaqItem("成为诚信会员需要具备哪些条件？", "cx1");
		addFaqItem("什么是诚信值？", "cx2");
		addFaqItem("如何恢复/提高诚信值？", "cx3");
		addFaqItem("什么情况下将被扣除诚信值？", "cx4");
		addFaqItem("约好见面或其他，对方爽约未到怎么办？", "cx5");
		addFaqItem("我每天能够联系多少人？", "cx6");
		addFaqItem("怎么查看对方的联系方式？", "cx7");
	}

	/**
	 * Needs faqParams to be set. Each row gets 12dp of left padding, a color-state background that
	 * switches between white and CCCCCC, and a divider below, so the list ends with a divider
	 * after the last question.
	 */
	void addFaqItem(String text, String questionId) {
		TextView tv = TextStyles.createStyledTextView(this, 4, text, 19);
		tv.setPadding(DisplayUtil.dpToPx(12), 0, 0, 0);
		contentLayout.addView(tv, faqParams);
		tv.setBackground(DisplayUtil.createColorStateDrawable(0xFFFFFFFF, 0xFFCCCCCC));

		addSimpleDivider(contentLayout, 0xFFCCCCCC, 0.5f);
		tv.setOnClickListener(new HonestyQuestionClickListener (this, questionId));
	}




}
