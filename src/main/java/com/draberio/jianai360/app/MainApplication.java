/*
 * Sets up process-wide state when the app starts. It loads a native library, installs a crash
 * handler that logs the crash and offers to email a report before handing off to the earlier
 * handler, supplies the guide page images, and starts MainService. The public static flags here
 * are read across the app, and MainService overwrites releaseVersion, noSignUpByName and noGame
 * when it starts.
 */
package com.draberio.jianai360.app;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.Html;
import android.util.Log;

import com.draberio.jianai360.Module.VersionUtility;
import com.draberio.jianai360.R;
import com.draberio.jianai360.activity.LoginSignup.GuidActivity;

import java.io.File;

import unnamed.DisplayUtil;

public class MainApplication extends Application {
	/**
	 * These are defaults until MainService.onStartCommand replaces the release, sign-up and game
	 * flags with values from its native queries.
	 */
	public static boolean releaseVersion = false;
	public static boolean noSignUpByName = false;
	public static boolean simpleSignUp = false;
	public static boolean hideAccountBinding = false;
	public static boolean noGame = false;
	public static boolean enabled = true;

	public static boolean debugMode = false;

	static {
		System.loadLibrary("framework");
	}

	@Override
	public void onCreate() {
		// UncaughtException处理类
		super.onCreate();
		// The handler is installed first so that later startup failures are caught; the current
		// default handler is kept and is called after reporting.
		Thread.setDefaultUncaughtExceptionHandler(new ExceptionReporter(Thread.getDefaultUncaughtExceptionHandler()));
		GuidActivity.guidePageImages = new int[] { R.drawable.guide_page_1, R.drawable.guide_page_2, R.drawable.guide_page_3 };
		startMainService();
	}

	private void startMainService() {
		Log.i("startAppService", "startAppService");
		Intent mainServiceIntent = new Intent();
		mainServiceIntent.setClass(this, MainService.class);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			// From Android O, a service started in the background must be started as a foreground
			// service; MainService calls startForeground in onStartCommand on those same versions.
			startForegroundService(mainServiceIntent);
		} else {
			startService(mainServiceIntent);
		}
	}

	public void sendEmail(String subject, String content, String receiver) {
		sendEmailWithAttachment(subject, content, receiver, null);
	}

	public void sendEmailWithAttachment(String subject, String content, String receiver, String attachmentAbsoluteFilePath) {
		Intent intent = new Intent(Intent.ACTION_SENDTO);
		intent.putExtra(Intent.EXTRA_SUBJECT, subject);
		intent.putExtra(Intent.EXTRA_TEXT, Html.fromHtml(content));

		if (receiver != null && receiver.length() > 0) {
			intent.setData(Uri.parse("mailto:" + receiver));
		}

		if (attachmentAbsoluteFilePath != null && attachmentAbsoluteFilePath.length() > 0) {
			Uri uri = Uri.fromFile(new File(attachmentAbsoluteFilePath));
			intent.putExtra(Intent.EXTRA_STREAM, uri);
		}
		Intent chooser = Intent.createChooser(intent, "Please choose the email senter");
		// This flag is needed because the chooser is started from the Application context, which
		// has no activity task of its own.
		chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(chooser);
	}

	class ExceptionReporter implements Thread.UncaughtExceptionHandler {
		Thread.UncaughtExceptionHandler previousHandler;

		public ExceptionReporter(Thread.UncaughtExceptionHandler handler) {
			previousHandler = handler;
		}

		@Override
		public void uncaughtException(Thread thread, Throwable ex) {
			String versionInfo = "Version: " + VersionUtility.getAppVersionName() + "  OS: " + DisplayUtil.getOsVersion() + "  Device: " + DisplayUtil.getDeviceModel() + "\n";
			String result = versionInfo + Log.getStackTraceString(ex);
			Log.e("DDMExceptionHandler", result);
			sendEmail("JianAi360 crash", result, "crash@reports.example");
			// Delegating after the report lets the earlier handler still run its normal handling
			// of the crash.
			previousHandler.uncaughtException(thread, ex);
		}
	}
}
