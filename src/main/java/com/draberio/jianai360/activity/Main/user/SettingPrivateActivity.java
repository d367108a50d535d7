/*
 * Holds a single switch that opens or closes the user's profile; the switch is checked when
 * profile_closed == 0. Toggles go to PrivateProfileSwitchListener, and the outcome comes back as a
 * ProfileOpenCloseResultEvent through EventBus while the activity is registered. The handler
 * re-syncs the switch with the user state and pushes OffProfileDialog whenever the profile ends up
 * closed.
 */
package com.draberio.jianai360.activity.Main.user;

import android.graphics.Color;
import android.os.Bundle;
import android.widget.LinearLayout;

import com.draberio.jianai360.Event.ProfileOpenCloseResultEvent;
import com.draberio.jianai360.Module.UserMgr;
import com.draberio.jianai360.activity.ActivityCommon;

import unnamed.SwitchRow;
import unnamed.OffProfileDialog;
import unnamed.PrivateProfileSwitchListener;
import unnamed.LayoutHelper;
import unnamed.DisplayUtil;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class SettingPrivateActivity extends ActivityCommon {

	public SwitchRow profileSwitch;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		EventBus.getDefault().register(this);
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}
	
	@Override
	protected void onSetupContent() {
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DisplayUtil.dpToPx(48));
		
		profileSwitch = new SwitchRow(this, "开启/关闭资料", 0xf, 0xc);
		profileSwitch.setBackgroundColor(Color.WHITE);
		contentLayout.addView(profileSwitch, params);
		addSimpleDivider(contentLayout, grayColor, 0.5f);
		// Checked before the listener is attached, so the initial state does not trigger a toggle.
		// currentUser must be non-null here.
		profileSwitch.switchView.setChecked(UserMgr.currentUser.profile_closed == 0); 
		profileSwitch.switchView.setOnCheckedChangeListener(new PrivateProfileSwitchListener(this));
	}
	
	@Subscribe
	public void onEventMainThread(ProfileOpenCloseResultEvent event) {
		if(event.isSuccess()) {
			// On success the shared user state is updated first, so the sync below compares the
			// switch against the new state.
			UserMgr.applyProfileOpenState();
		} else {
			// The failure tip is shown only while DisplayUtil reports this activity as the current
			// one.
			if(this == DisplayUtil.getActivity())
				this.showTip(event.GetMsg());
		}
		
		// keep the switch in sync with the actual profile state
		if((UserMgr.currentUser.profile_closed == 0) != profileSwitch.switchView.isChecked()) {
			// This also runs after a failure, so a rejected toggle snaps the switch back to the
			// stored state. Calling setChecked here also notifies the attached listener.
			profileSwitch.switchView.setChecked(UserMgr.currentUser.profile_closed == 0);
		}
		
		// Pushed on every result that leaves the profile closed, including failed ones.
		if(UserMgr.currentUser.profile_closed == 1) {
			pushPage(new OffProfileDialog(this));
		}
	}

	@Override
	protected void onSetupTitleBar() {
		LayoutHelper.showMessage(this, this.titleBar, "隐私设置");
	}
}
