/*
 * Shows a single full-screen YueHuiMsgListPage on a white background under a fixed title.
 * onSetupContent creates the page, and onDestroy calls its unregisterBus before the activity's own
 * teardown runs.
 */
package com.draberio.jianai360.activity.Main;

import android.graphics.Color;
import android.os.Bundle;
import android.widget.LinearLayout;

import com.draberio.jianai360.activity.ActivityCommon;

import unnamed.LayoutHelper;
import unnamed.YueHuiMsgListPage;

public class YueHuiNotificationsActivity extends ActivityCommon {
	public YueHuiMsgListPage notificationList;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		restoreContentView();
	}
	
	@Override
	protected void onSetupTitleBar() {
		LayoutHelper.showMessage(this, titleBar, "约会通知");
	}

	@Override
	protected void onSetupContent() {
		contentLayout.setBackgroundColor(Color.WHITE);
		notificationList = new YueHuiMsgListPage(this);
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT);
		contentLayout.addView(notificationList, lp);
	}

	@Override
	protected void onDestroy() {
		// Assumes onSetupContent ran, since notificationList is set only there.
		notificationList.unregisterBus();
		super.onDestroy();
	}
	
}
