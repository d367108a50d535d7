/*
 * Shows two tabs, a sign-up list and a published list, and picks one from the boolean
 * "showMyDates" extra: true selects tab 1 and false selects tab 0. createIntent and start build
 * that launch intent. onCreate selects the tab right after restoreContentView, so it relies on
 * tabSwitcher existing by then. onNewIntent re-selects the tab for a reused instance and reloads
 * the sign-up list. onResume reloads the published list, and onDestroy unregisters both adapters.
 */
package com.draberio.jianai360.activity.Main;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.draberio.jianai360.activity.ActivityCommon;

import unnamed.LayoutHelper;
import unnamed.MyYueHuiClickListener;
import unnamed.MyYueHuiPagerAdapter;
import unnamed.TabPagerLayout;
import unnamed.TextStyles;
import unnamed.DisplayUtil;
import unnamed.ViewUtil;
import unnamed.YueHuiApplyAdapter;
import unnamed.YueHuiMyListAdapter;

public class MyYueHuiActivity extends ActivityCommon {
	TabPagerLayout tabSwitcher;
	public YueHuiApplyAdapter signupList;
	public YueHuiMyListAdapter publishedList;
	
	/**
	 * Builds an explicit intent that carries isMine under "showMyDates". onCreate and onNewIntent
	 * read that same key, so a rename must touch all three places.
	 */
	public static Intent createIntent(Context context, boolean isMine) {
		Intent intent = new Intent();
        intent.setClass(context, MyYueHuiActivity.class);
        Bundle args = new Bundle();
        args.putBoolean("showMyDates", isMine);
        intent.putExtras(args);    
        return intent;
	}
	
	public static void start(Context context, boolean isMine) {
		Intent intent = createIntent(context, isMine);
		context.startActivity(intent);
	}
	
	@Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A reused instance receives its new launch here instead of onCreate. The tabSwitcher
        // check skips everything if content has not been built yet.
        if (intent != null) {
        	Bundle args = intent.getExtras();
            if (args != null && tabSwitcher != null) {
            	boolean isMine = args.getBoolean("showMyDates");
            	// Tab indexes follow the title array in onSetupContent, so true selects the second
            	// title and false the first.
            	tabSwitcher.setCurrentTab(isMine ? 1 : 0);
            	if (!isMine) {
            		// Scrolls back to the top only when there are items, then calls refresh(true,
            		// 0L) so the sign-up tab reloads.
            		if (signupList.items.size() > 0)
            			signupList.listView.setSelection(0);
            		signupList.refresh(true, 0L);
            	}
            }
        }
    }

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		restoreContentView();
		
		// With no extras, the tab stays at whatever TabPagerLayout selects by default.
		Bundle args = getIntent().getExtras();
        if (args != null)
        	tabSwitcher.setCurrentTab(args.getBoolean("showMyDates") ? 1 : 0);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Reloads each time the page comes back to the front, so the published tab reflects
		// changes made on other pages.
		if (publishedList != null)
			publishedList.refresh(true, 0L);
	}

	@Override
	protected void onDestroy() {
		// Both adapters are unregistered before super.onDestroy. These calls assume onSetupContent
		// has already created them.
		signupList.unregister();
		publishedList.unregister();
		super.onDestroy();
	}
	
	@Override
	protected void onSetupContent() {
		// Both adapters are public fields created here. onNewIntent, onResume and onDestroy use
		// them afterwards.
		signupList = new YueHuiApplyAdapter(this);
		publishedList = new YueHuiMyListAdapter(this);
		tabSwitcher = new TabPagerLayout(this, new String[] {
			"报名列表", "我发布的"	
		}, new MyYueHuiPagerAdapter(this));
		contentLayout.addView(tabSwitcher, new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT));
	}

	@Override
	protected void onSetupTitleBar() {
		// Builds a 56x44 dp text button for the title bar. Its click is handled by
		// MyYueHuiClickListener, and showMessageWithViews places it next to the title.
		TextView postButton = TextStyles.createTextView(this, 2, "发布");
		postButton.setGravity(Gravity.CENTER);
		ViewUtil.setViewBackground(postButton, DisplayUtil.createColorStateDrawable(0, LayoutHelper.dimColor));
		postButton.setLayoutParams(new RelativeLayout.LayoutParams(dpToPx(56.0F), dpToPx(44.0F)));
		postButton.setOnClickListener(new MyYueHuiClickListener(this));
		LayoutHelper.showMessageWithViews(this, titleBar, "我的约会", new View[] { postButton });
	}
}
