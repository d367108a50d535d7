/*
 * Shows two tabs, each holding a WebView that displays a page bundled under the app's assets.
 */
package com.draberio.jianai360.activity.earngold;

import android.os.Bundle;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;

import com.draberio.jianai360.activity.ActivityCommon;

import unnamed.SlidingTabBarView;
import unnamed.LayoutHelper;

/**
 * @desc 关注公众号指南
 */
public class ObserveWeiChatGuideActivity extends ActivityCommon {
	SlidingTabBarView tabs;
	
	@Override
	protected void onCreate(Bundle saved) {
		super.onCreate(saved);
	}
	
	@Override
	protected void onSetupContent() {
		restoreContentView();
		// The tab count of 2 matches the indexes 0 and 1 used in addTab below.
		tabs = new SlidingTabBarView(this, 2);
		WebView wv1 = new WebView(this);
		WebView wv2 = new WebView(this);
		// Both pages start loading at setup, not when their tab is first selected.
		wv1.loadUrl("file:///android_asset/html/search.html");
		wv2.loadUrl("file:///android_asset/html/scan.html");
		tabs.addTab(0, "搜索关注", wv1);
		tabs.addTab(1, "扫描关注", wv2);
		contentLayout.addView(tabs, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}
	
	@Override
	protected void onSetupTitleBar() {
		LayoutHelper.showMessage(this, titleBar, "详细关注方法");;
	}
}
