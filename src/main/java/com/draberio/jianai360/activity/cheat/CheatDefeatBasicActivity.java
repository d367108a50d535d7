/*
 * Static anti-fraud guide page. It has a block explaining where to report users, followed by a
 * grid of common scam cases laid out two per row. Each case cell gets a CheatDefeatHelpListener
 * built with this activity and the cell's position in titles. The shared LayoutParams fields size
 * the vertical separators and the equal-width cells for every row.
 */
package com.draberio.jianai360.activity.cheat;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.draberio.jianai360.R;
import com.draberio.jianai360.activity.ActivityCommon;

import unnamed.CheatDefeatHelpListener;
import unnamed.DisplayUtil;
import unnamed.LayoutHelper;
import unnamed.TextStyles;

public class CheatDefeatBasicActivity extends ActivityCommon {

	/**
	 * There are eight case titles. The grid draws titles.length/2 rows of two, so an odd count
	 * would leave the last title out. With eight titles there are 4 rows covering indices 0 to 7.
	 */
	static String[] titles = new String[]
	{
		"酒吧托/饭托",
		"送花篮",
		"借贷诈骗",
		"骗取路费",
		"传销诈骗",
		"中奖圈套",
		"交友动机不良",
		"资料作假",		
	};
	
	/**
	 * Same length and order as titles, so entry i of each array describes the same case.
	 */
	public static String[] keys = new String[]
	{
		"jiubatuo",
		"songhualan",
		"jiedaizhapian",
		"pianqulufei",
		"chuanxiaozhapian",
		"zhongjiangquantao",
		"jiaoyoudongjibuliang",
		"ziliaozuojia",
	};
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void onSetupTitleBar() {
		LayoutHelper.showMessage(this, titleBar, "基本防骗");
	}

	@Override
	protected void onSetupContent() {
		// The same header setup is reused in addCaseList for the case list title.
		TextView header = TextStyles.createStyledTextView(this, 4, "如何举报不良用户", 17);
		header.setBackgroundColor(Color.WHITE);
		contentLayout.addView(header, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, DisplayUtil.dpToPx(44)));
		addSimpleDivider(contentLayout, Color.parseColor("#cccccc"), 0.5f);
		
		TextView main = TextStyles.createTextView(this, 39, "");
		main.setBackgroundColor(Color.WHITE);
		main.setPadding(DisplayUtil.dpToPx(12), DisplayUtil.dpToPx(8), DisplayUtil.dpToPx(12), DisplayUtil.dpToPx(18));
		main.setText("您可以在以下位置对于不法用户进行举报，并在举报时尽量提供相关私信，以便审核人员尽快处理。\n" + 
		"1. 该用户的个人页面\n" + 
		"2. 消息中心和该用户的对话\n" +
		"对于被举报用户，我们将在认定后对其做出封禁账号的处理。");
		contentLayout.addView(main, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT));
		addSimpleDivider(contentLayout, Color.parseColor("#cccccc"), 0.5f);
		addCaseList();
	}

	/**
	 * Created with the activity and reused for every separator. The separator is 0.5dp wide and as
	 * tall as its row.
	 */
	LinearLayout.LayoutParams dividerParams = new LinearLayout.LayoutParams(DisplayUtil.dpToPx(0.5f), LayoutParams.MATCH_PARENT);
	/**
	 * Width 0 with weight 1 in each cell makes the two cases of a row split the width equally on
	 * either side of the separator.
	 */
	LinearLayout.LayoutParams itemParams = new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1);

	void addCaseList()
	{
		// The case list is a separate white vertical block with 12dp margins above and below.
		LinearLayout listView = new LinearLayout(this);
		listView.setOrientation(LinearLayout.VERTICAL);
		listView.setBackgroundColor(Color.WHITE);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);
		params.topMargin = params.bottomMargin = DisplayUtil.dpToPx(12);
		contentLayout.addView(listView, params);
		
		TextView header = TextStyles.createStyledTextView(this, 4, "常见交友行骗案例", 17);
		listView.addView(header, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, DisplayUtil.dpToPx(44)));
		
		addSimpleDivider(listView, Color.parseColor("#cccccc"), 0.5f);

		// two cases per row
		for(int i=0; i<titles.length/2; i++)
			addCasePair(listView, i);
	}

	void addCasePair(LinearLayout listView, int row)
	{
		// Each row is 48dp high and is followed by a full-width grey divider.
		LinearLayout layout = new LinearLayout(this);
		layout.setGravity(Gravity.CENTER_VERTICAL);
		listView.addView(layout, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,DisplayUtil.dpToPx(48)));
		// For example, row 2 shows titles[4] on the left and titles[5] on the right.
		addCaseItem(layout, row*2);
		View venti = new View(this);
		venti.setBackgroundColor(Color.parseColor("#cccccc"));
		layout.addView(venti, dividerParams);
		addCaseItem(layout, row*2 + 1);
		addSimpleDivider(listView, Color.parseColor("#cccccc"), 0.5f);
	}
	
	void addCaseItem(LinearLayout layout, final int index)
	{
		LinearLayout innerLayout = new LinearLayout(this);
		innerLayout.setGravity(Gravity.CENTER);
		// The cell background is built from white and grey, and the cell itself is the click
		// target.
		innerLayout.setBackground(DisplayUtil.createColorStateDrawable(Color.WHITE, Color.parseColor("#cccccc")));
		layout.addView(innerLayout, itemParams);
		TextView title = TextStyles.createTextView(this, 40, titles[index]);
		innerLayout.addView(title, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT));
		View icon = new View(this);
		icon.setBackgroundResource(R.drawable.jiantou);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(DisplayUtil.dpToPx(9), DisplayUtil.dpToPx(11.5f));
		params.leftMargin = DisplayUtil.dpToPx(5);
		innerLayout.addView(icon, params);
		
		// The listener receives the position in titles, which is the same position in keys.
		innerLayout.setOnClickListener(new CheatDefeatHelpListener(this, index));
	}
}
