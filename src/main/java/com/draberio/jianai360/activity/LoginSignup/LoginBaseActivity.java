package com.draberio.jianai360.activity.LoginSignup;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.draberio.jianai360.activity.ActivityBase;
import com.draberio.jianai360.activity.ActivityCommon;

import unnamed.DisplayUtil;

/**
 * Base of the login and sign-up screens: a dark page with translucent cards of 48dp input rows,
 * each led by an icon, with white text.
 */
public class LoginBaseActivity extends ActivityCommon {

	static final int pageColor = Color.parseColor("#323232");

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		rootLayout.setBackgroundColor(pageColor);
		contentLayout.setBackgroundColor(pageColor);
	}

	public static LinearLayout createCardLayout(Context context) {
		LinearLayout card = new LinearLayout(context);
		card.setOrientation(LinearLayout.VERTICAL);
		card.setBackground(ActivityBase.createRoundedDrawable(Color.parseColor("#33000000"), 2.5f));
		return card;
	}

	/**
	 * Adds a 48dp row to card: the icon, then input filling the rest of the width.
	 */
	public static void addInputRow(int iconRes, View input, LinearLayout card) {
		LinearLayout row = new LinearLayout(card.getContext());
		row.setGravity(Gravity.CENTER_VERTICAL);
		View icon = new View(card.getContext());
		icon.setBackgroundResource(iconRes);
		LinearLayout.LayoutParams iconParams = new LinearLayout.LayoutParams(DisplayUtil.dpToPx(20), DisplayUtil.dpToPx(20));
		iconParams.leftMargin = iconParams.rightMargin = DisplayUtil.dpToPx(12);
		row.addView(icon, iconParams);
		row.addView(input, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
		card.addView(row, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtil.dpToPx(48)));
	}

	public static void addDivider(LinearLayout card) {
		View line = new View(card.getContext());
		line.setBackgroundColor(Color.parseColor("#33ffffff"));
		card.addView(line, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtil.dpToPx(0.5f)));
	}
}
