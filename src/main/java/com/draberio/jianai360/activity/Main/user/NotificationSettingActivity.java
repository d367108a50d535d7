/*
 * Shows four on/off rows for notification preferences. Each row is set from its own AppPrefs flag
 * and wired to its own change listener, which reacts when the user toggles it. The first two rows
 * are followed by an inset divider and the last two by a simple divider.
 */
package com.draberio.jianai360.activity.Main.user;

import android.graphics.Color;
import android.os.Bundle;
import android.widget.LinearLayout;

import com.draberio.jianai360.activity.ActivityCommon;

import unnamed.SwitchRow;
import unnamed.NotificationPushSwitchListener;
import unnamed.NotificationSoundSwitchListener;
import unnamed.NotificationVibrateSwitchListener;
import unnamed.NotificationLightSwitchListener;
import unnamed.LayoutHelper;
import unnamed.AppPrefs;
import unnamed.DisplayUtil;

public class NotificationSettingActivity extends ActivityCommon {

	SwitchRow pushSwitch;
	SwitchRow soundSwitch;
	SwitchRow vibrateSwitch;
	SwitchRow appSwitch;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	
	@Override
	protected void onSetupContent() {
		// One params object is reused for all four rows, giving each full width and a height of
		// 48dp.
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DisplayUtil.dpToPx(48));
		
		pushSwitch = new SwitchRow(this, "手机通知栏提醒", 0xf, 0xc);
		pushSwitch.setBackgroundColor(Color.WHITE);
		contentLayout.addView(pushSwitch, params);
		addDivider(contentLayout, grayColor, 0.5f, 0xc, 0);
		// Each row is checked before its listener is attached, so loading the stored state does
		// not fire the listener.
		pushSwitch.switchView.setChecked(AppPrefs.notificationBar); 
		pushSwitch.switchView.setOnCheckedChangeListener(new NotificationPushSwitchListener(this));
		
		soundSwitch = new SwitchRow(this, "新消息声音提醒", 0xf, 0xc);
		soundSwitch.setBackgroundColor(Color.WHITE);
		contentLayout.addView(soundSwitch, params);
		addDivider(contentLayout, grayColor, 0.5f, 0xc, 0);
		soundSwitch.switchView.setChecked(AppPrefs.notificationSound);
		soundSwitch.switchView.setOnCheckedChangeListener(new NotificationSoundSwitchListener(this));
		
		vibrateSwitch = new SwitchRow(this, "新消息震动提醒", 0xf, 0xc);
		vibrateSwitch.setBackgroundColor(Color.WHITE);
		contentLayout.addView(vibrateSwitch, params);
		addSimpleDivider(contentLayout, grayColor, 0.5f);
		vibrateSwitch.switchView.setChecked(AppPrefs.notificationVibrate);
		vibrateSwitch.switchView.setOnCheckedChangeListener(new NotificationVibrateSwitchListener(this));
		
		appSwitch = new SwitchRow(this, "应用内消息提醒", 0xf, 0xc);
		appSwitch.setBackgroundColor(Color.WHITE);
		contentLayout.addView(appSwitch, params);
		addSimpleDivider(contentLayout, grayColor, 0.5f);
		appSwitch.switchView.setChecked(AppPrefs.notificationInApp);
		appSwitch.switchView.setOnCheckedChangeListener(new NotificationLightSwitchListener(this));
	}
	
	@Override
	protected void onSetupTitleBar() {
		LayoutHelper.showMessage(this, this.titleBar, "消息通知设置");
	}
}
