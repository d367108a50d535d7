package com.draberio.jianai360.activity.LoginSignup;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import com.draberio.jianai360.Entity.LoginStatus;
import com.draberio.jianai360.Event.LoginResultEvent;
import com.draberio.jianai360.Event.ServiceReadyEvent;
import com.draberio.jianai360.Module.LoginMgr;
import com.draberio.jianai360.activity.ActivityBase;
import com.draberio.jianai360.activity.MainActivity;
import com.draberio.jianai360.app.MainService;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import unnamed.AppPrefs;
import unnamed.LoadingStartRunnable;
import unnamed.VersionCheckHelper;

/**
 * Launcher. On the first start of each version it shows the guide first. Once the guide is
 * closed and the service is running it opens the screen the login status calls for: the
 * startup page with no account, the login page after a logout, or, with a saved session, waits
 * for the login the native side makes by itself and goes on to the main page.
 */
public class LoadingActivity extends ActivityBase {

	RelativeLayout rootLayout;
	boolean started = false;
	boolean guideShowing = false;
	static final int REQUEST_GUIDE = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		rootLayout = new RelativeLayout(this);
		rootLayout.setBackgroundColor(statusBarColor);
		setContentView(rootLayout);

		View spinner = createSpinner();
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(dpToPx(34), dpToPx(34));
		params.addRule(RelativeLayout.CENTER_IN_PARENT, 1);
		rootLayout.addView(spinner, params);

		EventBus.getDefault().register(this);
		if (!AppPrefs.getInstance().isGuideShown()) {
			guideShowing = true;
			startActivityForResult(new Intent(this, GuidActivity.class), REQUEST_GUIDE);
		} else if (MainService.isServiceRunning())
			startLoading();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}

	@Override
	protected boolean isGestureLockEnabled() {
		return false;
	}

	@Override
	public void addCover(View view) {
		rootLayout.addView(view, new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
	}

	void startLoading() {
		if (!started && !guideShowing) {
			started = true;
			rootLayout.post(new LoadingStartRunnable(this));
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == REQUEST_GUIDE) {
			// The guide has closed (its last page tapped, or back): go on as without it.
			guideShowing = false;
			if (MainService.isServiceRunning())
				startLoading();
		} else
			super.onActivityResult(requestCode, resultCode, data);
	}

	@Subscribe
	public void onEventMainThread(ServiceReadyEvent event) {
		startLoading();
	}

	public void navigateByLoginStatus() {
		int status = LoginMgr.Status();
		if (status == LoginStatus.Empty) {
			openActivity(StartupActivity.class);
			finish();
		} else if (status == LoginStatus.Logout) {
			LoginActivity.start(this, LoginMgr.GetSavedAccount());
			finish();
		}
		// Offline and Online: the native side logs in with the saved session and posts
		// LoginResultEvent.
	}

	@Subscribe
	public void onEventMainThread(LoginResultEvent event) {
		VersionCheckHelper.handleResult(this, event.result, event.value, MainActivity.class);
		// An update or ban dialog keeps this screen up; otherwise it has been left.
		if (event.isSuccess() && !hasPages())
			finish();
		else if (!event.isSuccess() && event.result != 216) {
			// The saved session no longer logs in, so the user logs in by hand.
			LoginActivity.start(this, LoginMgr.GetSavedAccount());
			finish();
		}
	}
}
