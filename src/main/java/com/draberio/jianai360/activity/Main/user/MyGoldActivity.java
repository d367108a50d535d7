/*
 * Shows one of two balances, gold or voucher, selected by the isGold extra that start() puts into
 * the intent. onSetupTitleBar reads that extra into isGold. Content setup then uses isGold for the
 * labels, the button colour and the help text, so it shows the extra's value only if the title bar
 * was set up first; otherwise it keeps the default of true. The amount comes from
 * UserMgr.currentUser and is refreshed on every resume and on every NotificationMessage posted
 * while the activity is registered.
 */
package com.draberio.jianai360.activity.Main.user;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.draberio.jianai360.Module.UserMgr;
import com.draberio.jianai360.activity.ActivityCommon;

import unnamed.MyGoldActionListener;
import unnamed.MyGoldRecordsListener;
import unnamed.NotificationMessage;
import unnamed.TextStyles;
import unnamed.DisplayUtil;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MyGoldActivity extends ActivityCommon {

	TextView amountView;
	TextView actionButton;
	TextView detailView;
	
	/**
	 * Defaults to true, so with no extras bundle the gold variant is shown.
	 */
	public boolean isGold = true;
	
	/**
	 * Opens this screen with an explicit intent that carries the flag as the boolean extra
	 * "isGold".
	 */
	public static void start(Context context, boolean isGold) {
		Intent intent = new Intent();
		intent.setClass(context, MyGoldActivity.class);
		Bundle bundle = new Bundle();
		bundle.putBoolean("isGold", isGold);
		intent.putExtras(bundle);
		context.startActivity(intent);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		EventBus.getDefault().register(this);
	}
	
	@Override
	protected void onDestroy() {
		// Unregistering before super.onDestroy means no further events are delivered to this
		// activity during teardown.
		EventBus.getDefault().unregister(this);
		super.onDestroy();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Refreshes on every resume, so a balance changed elsewhere shows up when the screen
		// returns to the foreground.
		refreshBalance();
	}
	
	@Override
	protected void onSetupContent() {
		TextView textView = TextStyles.createTextView(this, 0x2, isGold ? "金币余额" : "点券余额");
		
		// Stays empty until refreshBalance fills it in.
		amountView = TextStyles.createTextView(this, 0x1);
		amountView.setTextColor(Color.WHITE);
		amountView.setTextSize(0x32);
		
		actionButton = TextStyles.createStyledTextView(this, 0x1, isGold ? "充值" : "提现", 0x11);
		
		actionButton.setBackground(DisplayUtil.createStateDrawableWithDisabled(
				createRoundedDrawable(isGold ? Color.parseColor("#10caa5") : Color.parseColor("#fe860c"), 3),
				createRoundedDrawable(Color.parseColor("#3f000000"), 3),
				null
				));
		actionButton.setOnClickListener(new MyGoldActionListener(this));
		
		TextView textView2 = TextStyles.createTextView(this, 0x12);
		// The help text follows the same isGold switch as the labels and the button.
		if(isGold)
			textView2.setText("1. 金币是示例网流通的虚拟货币,可直接在网站上消费,比如开守护、送礼物、查看联系方式、发红包、发约会、查看私密照等\n2. 金币可以通过充值获得,也可通过一下途径获取: 玩游戏、抢红包\n3. 金币不能提现, 如需提现请先用金币购买礼物送给自己, 折算成点券后进行提现(提现仅限女性用户)");
		else
			textView2.setText("1. 点券是示例网流通的虚拟货币,可以在网站上直接消费,也可直接提现(仅限女性用户)\n2. 当您在网站上消费时, 金币消耗完毕, 将开始消耗点券\n3. 点券不能充值, 只能通过以下途径获取: 私密照被查看、收到礼物、被守护、联系方式被查看(通过手机认证的诚信女用户)");
			
		
		LinearLayout linearLayout = new LinearLayout(this);
		linearLayout.setOrientation(LinearLayout.VERTICAL);
		linearLayout.setBackgroundColor(Color.parseColor("#10caa5"));
		linearLayout.setPadding(DisplayUtil.dpToPx(12), 0, 0, 0);
		contentLayout.addView(linearLayout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
		
		LinearLayout.LayoutParams params3 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		params3.topMargin = DisplayUtil.dpToPx(10);
		params3.bottomMargin = DisplayUtil.dpToPx(24);
		linearLayout.addView(textView, params3);
		
		LinearLayout.LayoutParams params4 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		params4.bottomMargin = DisplayUtil.dpToPx(20);
		linearLayout.addView(amountView, params4);
		
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DisplayUtil.dpToPx(44));
		params.leftMargin = params.rightMargin = DisplayUtil.dpToPx(12);
		params.topMargin = DisplayUtil.dpToPx(24);
		// top-up is always offered; withdrawal only to users with sex == 2
		if((UserMgr.currentUser != null && UserMgr.currentUser.sex == 2) || isGold)
			contentLayout.addView(actionButton, params);

		LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		
		params2.bottomMargin = DisplayUtil.dpToPx(20);
		params2.topMargin = DisplayUtil.dpToPx(24);
		params2.leftMargin = params2.rightMargin = DisplayUtil.dpToPx(12);
		
		contentLayout.addView(textView2, params2);
	}
	
	@Override
	protected void onSetupTitleBar() {
		Bundle bundle = getIntent().getExtras();
		if(bundle != null) {
			// Bundle.getBoolean returns false for a missing key. A bundle that exists but lacks
			// the key therefore selects the voucher variant, unlike a null bundle.
			isGold = bundle.getBoolean("isGold");
		}
		
		detailView = addDefaultTitleButton(isGold ? "我的金币" : "我的点券", "明细");
		detailView.setOnClickListener(new MyGoldRecordsListener(this));
	}
	
	/**
	 * Does nothing when no user is signed in and leaves the earlier text in place, which is empty
	 * at first. amountView must already exist, so content setup has to run before this is called.
	 */
	public void refreshBalance() {
		if(UserMgr.currentUser != null) {
			amountView.setText(isGold ? UserMgr.currentUser.GoldStr() : UserMgr.currentUser.QuanStr());
		}
	}
	
	@Subscribe
	public void onEventMainThread(NotificationMessage message) {
		// Every NotificationMessage triggers a refresh, whatever it carries.
		refreshBalance();
	}
}
