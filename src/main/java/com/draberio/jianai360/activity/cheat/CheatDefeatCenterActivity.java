/*
 * Menu screen for the anti-fraud section with four arrow rows on a white background. The rows open
 * the article list, the basic guide, the banned-user list and the warned-user list. Each row is
 * given the activity class it leads to. Dividers separate the rows, and a full-width one closes
 * the list.
 */
package com.draberio.jianai360.activity.cheat;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup.LayoutParams;
import android.widget.LinearLayout;

import com.draberio.jianai360.R;
import com.draberio.jianai360.activity.ActivityCommon;

import unnamed.ArrowRowView;
import unnamed.DisplayUtil;
import unnamed.LayoutHelper;

public class CheatDefeatCenterActivity extends ActivityCommon {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void onSetupTitleBar() {
		LayoutHelper.showMessage(this,titleBar, "防骗中心");
	}

	@Override
	protected void onSetupContent() {
		contentLayout.setBackgroundColor(Color.WHITE);
		contentLayout.setOrientation(LinearLayout.VERTICAL);
		contentLayout.setGravity(Gravity.LEFT);
		
		int color = Color.parseColor("#cccccc");
		// One 48dp-high LayoutParams instance is shared by all four rows.
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,DisplayUtil.dpToPx(48));
		
		contentLayout.addView(new ArrowRowView(this, R.drawable.center_center, "防骗专区", CheatDefeatListActivity.class), params);
		// The divider calls use the same size and offset arguments between each pair of rows.
		addDivider(contentLayout, color, 0.5f, 52, 0);
		
		contentLayout.addView(new ArrowRowView(this, R.drawable.center_basic, "基本防骗", CheatDefeatBasicActivity.class), params);
		addDivider(contentLayout, color, 0.5f, 52, 0);
		
		contentLayout.addView(new ArrowRowView(this, R.drawable.center_block, "查封用户", CheatBlockUserListActivity.class), params);
		addDivider(contentLayout, color, 0.5f, 52, 0);
		
		contentLayout.addView(new ArrowRowView(this, R.drawable.center_warning, "预警用户", CheatWarningUserListActivity.class), params);
		
		// After the last row a simple full-width divider is used instead of the offset one.
		addSimpleDivider(contentLayout, color, 0.5f);
	}
}
