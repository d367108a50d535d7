/*
 * Shows the user's payment-power screen: a header row with avatar, nickname, level badge and
 * upgrade hint, then three white sections that explain the value, list ways to earn it and
 * tabulate level ranges. onSetupContent creates the empty header row and the fixed sections once.
 * onResume calls refreshBalance, which clears and rebuilds the header from UserMgr.currentUser on
 * every resume. Several LayoutParams fields are created by a builder method and then read by its
 * row helpers, so each helper may run only after its builder has set them.
 */
package com.draberio.jianai360.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.TextView;

import com.draberio.jianai360.Module.UserMgr;

import unnamed.AvatarView;
import unnamed.LevelBadge;
import unnamed.LevelProgressBar;
import unnamed.LayoutHelper;
import unnamed.TextStyles;
import unnamed.DisplayUtil;

public class ManShiLiActivity extends ActivityCommon {

	//Layout
	LinearLayout balanceRow;
	/**
	 * Shared by all three sections so each sits 12dp below the previous one; it is null until
	 * onSetupContent sets it, so the add*Section methods must run after that.
	 */
	LinearLayout.LayoutParams sectionParams = null;
	/**
	 * Set by addHowToSection (row, text, value) and by addLevelTable (tableRow, divider) just
	 * before their row helpers read them.
	 */
	LinearLayout.LayoutParams rowParams, textParams, valueParams, tableRowParams, dividerParams;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void onSetupContent() {
		//Setup balance layout
		balanceRow = new LinearLayout(this);
		balanceRow.setBackgroundColor(Color.WHITE);
		balanceRow.setGravity(Gravity.CENTER_VERTICAL);

		// Fixed 79dp header that stays empty here; refreshBalance fills it on resume.
		contentLayout.addView(balanceRow, new LayoutParams(LayoutParams.MATCH_PARENT, DisplayUtil.dpToPx(79)));
		addSimpleDivider(contentLayout, 0xFFCCCCCC, 0.5f);

		//Add several sections
		sectionParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		// Must be set before the three calls below, because each of them adds its section with
		// these params.
		sectionParams.topMargin = DisplayUtil.dpToPx(12);

		// The call order here is the on-screen order under the header: intro, earning methods,
		// level table.
		addIntroSection();
		addHowToSection();
		addLevelTable();
	}

	@Override
	protected void onSetupTitleBar() {
		LayoutHelper.showMessage(this,titleBar, "我的财付力");
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Rebuilds the header on every resume so that the nickname and level reflect the current
		// UserMgr.currentUser.
		refreshBalance();
	}

	/**
	 * Requires balanceRow from onSetupContent. Clearing it first keeps repeated resumes from
	 * stacking duplicate headers. The header holds only the 55dp avatar and a weight-1 middle
	 * column that fills the rest of the width.
	 */
	void refreshBalance() {

		balanceRow.removeAllViews();

		//Add avatar
		AvatarView av = new AvatarView(this, UserMgr.currentUser.avatar);
		LayoutParams avp = new LayoutParams(DisplayUtil.dpToPx(55), DisplayUtil.dpToPx(55));
		avp.rightMargin = DisplayUtil.dpToPx(10);
		avp.leftMargin = DisplayUtil.dpToPx(12);
		balanceRow.addView(av, avp);

		//Add nick name
		LinearLayout midLayout = new LinearLayout(this);
		midLayout.setOrientation(LinearLayout.VERTICAL);
		balanceRow.addView(midLayout, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));

		TextView tv = TextStyles.createTextView(this, 25, UserMgr.currentUser.nickName);
		midLayout.addView(tv, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT));

		//Add Level, progress bar and coin
		//Second layer, level number and min coin required
		LinearLayout row = new LinearLayout(this);
		row.setGravity(Gravity.CENTER_VERTICAL);
		LayoutParams rp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		rp.topMargin = DisplayUtil.dpToPx(6);
		// 7dp less 1.5dp, i.e. 5.5dp below the hint row.
		rp.bottomMargin = DisplayUtil.dpToPx(7 - 1.5f);
		midLayout.addView(row, rp);

		//User level
		row.addView(new LevelBadge(this, UserMgr.currentUser.level));
		// Both the hint text and the progress bar use the threshold of the next level. At level 3,
		// nl is 4 and min is levelThreshold(4) = 30, so the text names Lv4 and the counter reads
		// /30.
		int nl = UserMgr.currentUser.level + 1, min = levelThreshold(nl);
		// add tips to upgrade current level
		tv = TextStyles.createTextView(this, 22, "还差"+min+"个财付力即可升级Lv"+nl);
		rp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		rp.leftMargin = DisplayUtil.dpToPx(4);
		row.addView(tv, rp);

		//--- Third layer, progress bar and current coin number
		row = new LinearLayout(this);
		row.setGravity(Gravity.CENTER_VERTICAL);
		midLayout.addView(row, new LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT, 1));
		// The bar's maximum is the next-level threshold; progress is fixed at 0, and the counter
		// beside it shows 0.
		LevelProgressBar bar = new LevelProgressBar(this, min);
		bar.setProgress(0);
		// Width 0 with weight 1 lets the bar take all the space left by the fixed 79dp counter
		// block.
		row.addView(bar, new LayoutParams(0, DisplayUtil.dpToPx(7), 1));

		LinearLayout iRow = new LinearLayout(this);
		row.addView(iRow, new LayoutParams(DisplayUtil.dpToPx(79), LayoutParams.WRAP_CONTENT));
		tv = TextStyles.createTextView(this, 66, "" + 0);
		LayoutParams mp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		mp.leftMargin = DisplayUtil.dpToPx(4);
		iRow.addView(tv, mp);

		mp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		mp.rightMargin = DisplayUtil.dpToPx(12);
		tv = TextStyles.createTextView(this, 10, "/" + min);
		iRow.addView(tv, mp);
	}

	/**
	 * Piecewise-linear points needed for a level. Level 0 or below gives 0 and level 1 gives 1.
	 * Levels 2–10 add 10 per level, so level 10 gives 90. Levels 11–50 give 100 plus 20 per level
	 * above 11, so level 50 gives 880. Higher levels give 900 plus 30 per level above 51, so level
	 * 100 gives 2370.
	 */
	int levelThreshold(int level) {

		if(level <= 0)
			return 0;
		if(level == 1)
			return 1;

		if(level <= 10)
			return 10 * (level - 1);
		if(level <= 50)
			return 100 + 20 * (level - 11);
		return 900 + 30 * (level - 51);
	}

	void addIntroSection() {
		//Create a new layout and add that first
		LinearLayout l = new LinearLayout(this);
		l.setOrientation(LinearLayout.VERTICAL);
		l.setBackgroundColor(Color.WHITE);
		l.setPadding(DisplayUtil.dpToPx(12), DisplayUtil.dpToPx(8 + 1), DisplayUtil.dpToPx(12), DisplayUtil.dpToPx(18 + 1));
		contentLayout.addView(l, sectionParams);

		//Add title
		TextView tv = TextStyles.createTextView(this, 4, "什么是财付力");
		l.addView(tv, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));

		tv = TextStyles.createTextView(this, 18, "\"财付力\"是支付能力的象征，它不仅彰显您大方绅士的尊贵身份，同时也向异性展示出您的交友诚意和支付能力，它不只是一个数值，更是实力的标志！\n\n" +
				"财付力大于0，每月即可获得等值的免费查看联系方式、免费发送自定义私信的名额，财付力越高，获得的免费名额越多！（注：免费名额仅限联系两周内未登录的女性用户）");
		LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		lp.topMargin = DisplayUtil.dpToPx(10);
		l.addView(tv, lp);
	}

	void addHowToSection() {
		LinearLayout l = new LinearLayout(this);
		l.setOrientation(LinearLayout.VERTICAL);
		l.setBackgroundColor(Color.WHITE);
		contentLayout.addView(l, sectionParams);

		LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, DisplayUtil.dpToPx(38));
		lp.leftMargin = DisplayUtil.dpToPx(12);
		TextView tv = TextStyles.createStyledTextView(this, 4, "如何获得财付力？", 16);
		l.addView(tv, lp);

		//Create parameter sets for rows and text columns
		rowParams = new LayoutParams(LayoutParams.MATCH_PARENT, DisplayUtil.dpToPx(44));
		rowParams.leftMargin = DisplayUtil.dpToPx(19);
		rowParams.rightMargin = DisplayUtil.dpToPx(24);
		textParams = new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1);
		valueParams = new LayoutParams(DisplayUtil.dpToPx(180), LayoutParams.WRAP_CONTENT);

		//Add several items
		addEarnItem("充值金币", "每充值满100金币（10元人民币）得到一点财付力，累加，无上限", l);
		addEarnItem("认证车辆", "完成车辆认证，您将获得对应财付力点数", l);
		addEarnItem("开通VIP", "开通VIP将获得5-84点财付力", l);
	}

	/**
	 * Reads rowParams, textParams and valueParams, so it must only be called after addHowToSection
	 * sets them. A divider goes above every item, including the first, which separates it from the
	 * title.
	 */
	void addEarnItem(String text, String value, LinearLayout l) {
		//Add a divider
		addDividerWithRightMargin(l, 0xFFCCCCCC, 0.5f, 12, 0, 12);

		//Add content
		LinearLayout row = new LinearLayout(this);
		row.setGravity(Gravity.CENTER_VERTICAL);
		l.addView(row, rowParams);
		TextView t= TextStyles.createTextView(this, 64, text);
		row.addView(t, textParams);
		t = TextStyles.createTextView(this, 67, value);
		row.addView(t, valueParams);
	}

	void addLevelTable() {
		LinearLayout l = new LinearLayout(this);
		l.setOrientation(LinearLayout.VERTICAL);
		l.setBackgroundColor(Color.WHITE);
		l.setPadding(DisplayUtil.dpToPx(12), 0, DisplayUtil.dpToPx(12), DisplayUtil.dpToPx(25));
		contentLayout.addView(l, sectionParams);

		//Add title
		LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, DisplayUtil.dpToPx(34));
		TextView tv = TextStyles.createStyledTextView(this, 25, "等级成长对应表", 16);
		l.addView(tv, lp);

		// 34dp rows and 0.5dp-wide, full-height column lines, used by addLevelRow and
		// addColumnDivider.
		tableRowParams = new LayoutParams(LayoutParams.MATCH_PARENT, DisplayUtil.dpToPx(34));
		dividerParams = new LayoutParams(DisplayUtil.dpToPx(0.5f), LayoutParams.MATCH_PARENT);

		//Start adding rows
		addLevelRow(l, "等级", "封号", "所需财付力", 0xFF999999, 10, 7, false);
		addSimpleDivider(l, 0xFFCCCCCC, 0.5f);
		addLevelRow(l, "Lv0", "草根", "0", 0xFFFFFFFF, 9, 10, true);
		addLevelRow(l, "Lv1", "绅士", "1-9", 0xFFF0F0F0, 9, 10, true);
		addLevelRow(l, "Lv2-Lv5", "大方绅士", "10-49", 0xFFFFFFFF, 9, 10, true);
		addLevelRow(l, "Lv6-Lv10", "慷慨绅士", "50-99", 0xFFF0F0F0, 9, 10, true);
		addLevelRow(l, "Lv11-Lv50", "富翁", "100-899", 0xFFFFFFFF, 9, 10, true);
		addLevelRow(l, "Lv51-Lv100", "慷慨富翁", "900-2400以上", 0xFFF0F0F0, 9, 10, true);
		addSimpleDivider(l, 0xFFCCCCCC, 0.5f);
	}

	/**
	 * Adds one 34dp row of three columns weighted 103:73:117, each text padded on the left by
	 * padding dp. When clipped is true, a 0.5dp line goes before, between and after the columns,
	 * four lines in all, so the row is boxed on both sides.
	 */
	void addLevelRow(LinearLayout table, String level, String title, String coin, int bg, float padding, int tk, boolean clipped) {
		LinearLayout row = new LinearLayout(this);
		row.setBackgroundColor(bg);
		table.addView(row, tableRowParams);

		if(clipped)
			addColumnDivider(row);

		TextView t = TextStyles.createStyledTextView(this, tk, level, 16);
		t.setPadding(DisplayUtil.dpToPx(padding), 0, 0, 0);
		row.addView(t, new LayoutParams(0, LayoutParams.MATCH_PARENT, 103));

		if(clipped)
			addColumnDivider(row);

		t = TextStyles.createStyledTextView(this, tk, title, 16);
		t.setPadding(DisplayUtil.dpToPx(padding), 0, 0, 0);
		row.addView(t, new LayoutParams(0, LayoutParams.MATCH_PARENT, 73));

		if(clipped)
			addColumnDivider(row);

		t = TextStyles.createStyledTextView(this, tk, coin, 16);
		t.setPadding(DisplayUtil.dpToPx(padding), 0, 0, 0);
		row.addView(t, new LayoutParams(0, LayoutParams.MATCH_PARENT, 117));

		if(clipped)
			addColumnDivider(row);
	}

	/**
	 * Reads dividerParams, so it works only after addLevelTable has set it.
	 */
	void addColumnDivider(LinearLayout row) {
		View v = new View(this);
		v.setBackgroundColor(0xFFCCCCCC);
		row.addView(v, dividerParams);
	}
}
