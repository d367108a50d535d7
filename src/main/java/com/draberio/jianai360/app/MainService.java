/*
 * Runs as a sticky service that bridges Java and native code, and it runs in the foreground from
 * Android O on. onStartCommand resolves a device ID, copies native build flags into
 * MainApplication, starts the native app with storage paths and device data, then starts a
 * repeating timer on a main-looper handler. Between onCreate and onDestroy it receives push,
 * network and logging events through EventBus. Static helpers such as PostEvent, tryRetryNetwork
 * and onPermissionsGranted share state through static fields; instance is non-null only between
 * onCreate and onDestroy.
 */
package com.draberio.jianai360.app;

import android.Manifest;
import android.app.Notification;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.draberio.jianai360.Event.LogTGIDJhResultEvent;
import com.draberio.jianai360.Event.LoginRewardEvent;
import com.draberio.jianai360.Event.NetworkDisconnectedEvent;
import com.draberio.jianai360.Event.NetworkExpiredEvent;
import com.draberio.jianai360.Event.PushMsgEvent;
import com.draberio.jianai360.Event.ResultEvent;
import com.draberio.jianai360.Module.UserMgr;
import com.draberio.jianai360.Module.VersionUtility;
import com.draberio.jianai360.activity.ActivityBase;
import com.draberio.jianai360.activity.LoginSignup.LoadingActivity;
import com.draberio.jianai360.activity.MainActivity;

import java.io.File;
import java.util.concurrent.atomic.AtomicBoolean;

import unnamed.AppPrefs;
import unnamed.DisplayUtil;
import unnamed.DownloadProgressDialog;
import unnamed.DownloadQueue;
import org.greenrobot.eventbus.EventBus;
import unnamed.LogoutTask;
import unnamed.MainServiceHandler;
import unnamed.NetworkUtil;
import unnamed.NotificationHelper;
import unnamed.RepeatingTimer;
import unnamed.StringActionCallback;
import org.greenrobot.eventbus.Subscribe;

public class MainService extends Service {
	/**
	 * Reacts to each connectivity broadcast. When mobile or Wi-Fi reports connected, the native
	 * side reports no network, and MainActivity exists, it retries at once and stamps
	 * lastRetryTime so that tryRetryNetwork holds off for the next 2 seconds.
	 */
	public class ConnectionChangeReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			ConnectivityManager connectMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo mobNetInfo = connectMgr.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
			NetworkInfo wifiNetInfo = connectMgr.getNetworkInfo(ConnectivityManager.TYPE_WIFI);

			if ((mobNetInfo != null && mobNetInfo.isConnected()) || (wifiNetInfo != null && wifiNetInfo.isConnected())) {
				if (!networkAvailable() && MainActivity.instance != null) {
					MainService.lastRetryTime = System.currentTimeMillis();
					retryNetwork();
				}
			}
		}
	}

	public static MainService instance;
	public static Context context;

	/**
	 * Holds the time of the last retry in milliseconds; resetNetwork sets it to 0, which lets the
	 * next tryRetryNetwork pass the 2-second check straight away.
	 */
	static long lastRetryTime = 0;

	/**
	 * Holds a LoginRewardEvent that PostEvent kept back instead of posting.
	 */
	public static LoginRewardEvent pendingLoginReward = null;

	public static boolean serviceRunning = false;

	/**
	 * Set from the permission check and getDeviceId outcome in onStartCommand, and set true by
	 * onPermissionsGranted.
	 */
	public static boolean hasPhonePermission = true;

	public static boolean isServiceRunning() {
		return serviceRunning;
	}

	RepeatingTimer networkMonitor;
	private final Handler mainHandler = new MainServiceHandler(MainService.this, Looper.getMainLooper());

	/**
	 * Shared with the RepeatingTimer; onStartCommand sets the old flag false and makes a new one
	 * for each timer it starts, and onDestroy sets the current one false.
	 */
	public AtomicBoolean alive = new AtomicBoolean(true);

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
		context = getApplicationContext();

		// Registered here and unregistered in onDestroy, so the @Subscribe methods below receive
		// events only while the service exists.
		EventBus.getDefault().register(this);
	}

	@Override
	public void onDestroy() {
		instance = null;
		alive.set(false);
		mainHandler.removeMessages(1);

		unregisterConnectionReceiver();
		EventBus.getDefault().unregister(this);

		resetNetwork();
		super.onDestroy();
	}

	@Subscribe
	public void onEventMainThread(PushMsgEvent event) {
		NotificationHelper.handleNotification(event.msg);
	}

	ConnectionChangeReceiver connectionReceiver;

	private void registerConnectionReceiver() {
		IntentFilter filter = new IntentFilter();
		filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
		// 注册广播
		connectionReceiver = new ConnectionChangeReceiver();
		registerReceiver(connectionReceiver, filter);
	}

	private void unregisterConnectionReceiver() {
		unregisterReceiver(connectionReceiver);
	}

	@Subscribe
	public void onEventMainThread(NetworkDisconnectedEvent event) {
		ActivityBase ab = DisplayUtil.getActivity();
		ab.showTip("网络连接不可用");
	}

	@Subscribe
	public void onEventMainThread(NetworkExpiredEvent event) {
		ActivityBase ab = DisplayUtil.getActivity();
		// Closes the current activity and the activities below it in its task, clears user state,
		// then opens LoadingActivity from that same activity.
		ab.finishAffinity();

		UserMgr.resetUserState();
		ab.openActivity(LoadingActivity.class);
	}

	@Subscribe
	public void onEventMainThread(LogTGIDJhResultEvent event) {
		if (event.isSuccess())
			AppPrefs.getInstance().setJhLogFlag();
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			// This must come early, because a service started with startForegroundService has to
			// call startForeground soon after it starts.
			startForegroundNotification();
		}

		String deviceId = "";
		TelephonyManager phoneMgr = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
		if (phoneMgr != null) {
			// On Android M and later, a missing storage or phone-state permission skips
			// getDeviceId and marks the phone permission as absent; if TelephonyManager is null,
			// hasPhonePermission keeps its last value.
			if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) &&
					(checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED ||
							checkSelfPermission(Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED)) {
				hasPhonePermission = false;
				deviceId = "";
			} else {
				try {
					deviceId = phoneMgr.getDeviceId();
					hasPhonePermission = true;
				} catch (Exception e) {
					e.printStackTrace();
					hasPhonePermission = false;
				}
			}
		}

		// Falls back to ANDROID_ID whenever no device ID came back, for example when a permission
		// was missing or getDeviceId threw.
		if (deviceId == null || deviceId.length() == 0)
			deviceId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);

		MainApplication.releaseVersion = isReleaseVersion();
		MainApplication.noSignUpByName = isNoSignUpByName();
		MainApplication.noGame = isNoGame();

		// The native side receives the private files directory, a JianAi folder on external
		// storage, the version, model, OS version, channel and the resolved device ID.
		startMainApp("deviceid",
				getFilesDir().getAbsolutePath(),
				Environment.getExternalStorageDirectory().getAbsolutePath() + "/JianAi",
				VersionUtility.getAppVersionName(),
				DisplayUtil.getDeviceModel(),
				DisplayUtil.getOsVersion(),
				DisplayUtil.getChannel(),
				deviceId);

		// Each start command replaces the timer: the old timer keeps the old flag, which is set
		// false first. START_STICKY asks the system to recreate the service if it is killed.
		alive.set(false);
		alive = new AtomicBoolean(true);
		networkMonitor = new RepeatingTimer(mainHandler, 1, 30, alive);
		networkMonitor.start();
		return START_STICKY;
	}

	@Override
	public IBinder onBind(Intent intent) {
		throw new UnsupportedOperationException("Not yet implemented");
	}

	private void startForegroundNotification() {
		Notification.Builder ntfBuilder = new Notification.Builder(getApplicationContext());
		Intent notificationIntent = new Intent(this, MainActivity.class);
		PendingIntent pendingIntent = PendingIntent.getActivity(this, 0,
				notificationIntent, 0);
		ntfBuilder.setContentIntent(pendingIntent)
				.setContentTitle("下拉列表中的Title")
				.setSmallIcon(2130903040)
				.setContentText("要显示的内容")
				.setWhen(System.currentTimeMillis());

		Notification notification = ntfBuilder.build();
		notification.defaults = Notification.DEFAULT_SOUND;
		startForeground(1, notification);
	}

	public static native boolean isReleaseVersion();

	public static native boolean isNoSignUpByName();

	public static native boolean isNoGame();

	public static native String GetSecretValue();

	public static native String GetServerUrl();

	public static native void setDeviceId(String deviceId);

	public static native boolean networkAvailable();

	public static native void retryNetwork();

	public static native void stopNetwork();

	private native void startMainApp(String key, String appBundlePath, String appDataPath, String appVersion, String deviceBrand, String deviceVersion, String deviceChannel, String deviceId);

	private native void updateMainApp();

	/**
	 * These static entry points forward to private instance methods of the given service object.
	 */
	public static void callUpdateMainApp(MainService serviceObject) {
		serviceObject.updateMainApp();
	}

	public static void callRegisterReceiver(MainService serviceObject) {
		serviceObject.registerConnectionReceiver();
	}

	public static void PostEvent(Object resultEvent, Object tag) {
		// 201: not logged in
		if (resultEvent instanceof ResultEvent && ((ResultEvent) resultEvent).result == 201) {
			// The logout runs on the current activity's UI thread, and the event itself is not
			// posted.
			ActivityBase ab = DisplayUtil.getActivity();
			ab.runOnUiThread(new LogoutTask());
			return;
		}

		// A tag is attached only to ResultEvents. Otherwise a LoginRewardEvent is stored in
		// pendingLoginReward and not posted, and any other event goes to EventBus unchanged.
		if (tag != null && resultEvent instanceof ResultEvent) {
			((ResultEvent) resultEvent).tag = tag;
		} else if (resultEvent instanceof LoginRewardEvent) {
			pendingLoginReward = (LoginRewardEvent) resultEvent;
			return;
		}

		EventBus.getDefault().post(resultEvent);
	}

	/**
	 * Throttles retries: it retries only if more than 2000 ms have passed since the last retry and
	 * NetworkUtil reports a connection. After a retry at 10000 ms, a call at 11500 returns false,
	 * while one at 12001 retries and returns true.
	 */
	public static boolean tryRetryNetwork() {
		boolean ret = false;
		if (System.currentTimeMillis() - lastRetryTime > 2000 && NetworkUtil.isConnected()) {
			lastRetryTime = System.currentTimeMillis();
			retryNetwork();
			ret = true;
		}
		return ret;
	}

	public static void resetNetwork() {
		lastRetryTime = 0;
		stopNetwork();
	}

	/**
	 * Built from the major and minor numbers of VersionUtility.versionName on the host from
	 * GetServerUrl; if they are 3 and 5, the URL ends in /soft/jianai360_3_5.apk.
	 */
	public static String buildUpdateUrl() {
		String serverVersion = VersionUtility.versionName;
		String url = "http://" + GetServerUrl() + "/soft";
		int major_version = VersionUtility.getMajorVersion(serverVersion);
		int minor_version = VersionUtility.getMinorVersion(serverVersion);
		url += "/jianai360_" + major_version + "_" + minor_version + ".apk";
		return url;
	}

	public static void downloadLatestApk(boolean showProgress) {
		String filename = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "download" + File.separator + "JianAi360_latest.apk";
		// Always targets the same fixed file in the external download folder. Without progress the
		// download is queued in the background; with progress a dialog is pushed onto the current
		// activity.
		if (!showProgress) {
			DownloadQueue.getInstance().startDownload(buildUpdateUrl(), filename, "下载最新版简爱360");

		} else {
			DownloadProgressDialog dlg = new DownloadProgressDialog(DisplayUtil.getActivity(), buildUpdateUrl(), filename, new StringActionCallback(filename));
			DisplayUtil.getActivity().pushPage(dlg);
		}
	}

	public static void onPermissionsGranted() {
		TelephonyManager phoneMgr;
		if (instance != null)
			phoneMgr = (TelephonyManager) instance.getSystemService(Context.TELEPHONY_SERVICE);
		else
			phoneMgr = (TelephonyManager) DisplayUtil.getActivity().getSystemService(Context.TELEPHONY_SERVICE);

		String deviceId = "";
		if (phoneMgr != null) {
			try {
				deviceId = phoneMgr.getDeviceId();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		if (deviceId == null || deviceId.length() == 0)
			deviceId = Settings.Secure.getString((instance != null ? instance : DisplayUtil.getActivity()).getContentResolver(), Settings.Secure.ANDROID_ID);

		hasPhonePermission = true;

		// The LogTGIDJhResultEvent handler above sets this flag on success, so this call is made
		// again on later grants until then.
		if (hasPhonePermission && !AppPrefs.getInstance().hasJhLogFlag()) {
			VersionUtility.LogTGIDJh();
		}

		MainService.setDeviceId(deviceId);
	}
}
