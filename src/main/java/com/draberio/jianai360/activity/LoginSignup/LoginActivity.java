/*
 * Runs password login and the WeChat and QQ login routes. super.onCreate builds the form through
 * onSetupContent; onCreate then fills the account and may open the keyboard. Each login call shows
 * a loading dialog and waits for an EventBus result; those results are handled only while this
 * screen is the current activity. A WeChat login is started through a static method, so a static
 * flag carries its pending state into onResume. QQ results come back through onActivityResult and
 * the two QQ callbacks.
 */
package com.draberio.jianai360.activity.LoginSignup;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.draberio.jianai360.Event.LoginResultEvent;
import com.draberio.jianai360.Event.LoginWeChatResultEvent;
import com.draberio.jianai360.Module.LoginMgr;
import com.draberio.jianai360.Module.UserMgr;
import com.draberio.jianai360.Module.VersionUtility;
import com.draberio.jianai360.R;
import com.draberio.jianai360.activity.MainActivity;
import com.draberio.jianai360.app.MainApplication;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import unnamed.BindRequest;
import unnamed.ClearableEditText;
import unnamed.DisplayUtil;
import unnamed.LoginCallback;
import unnamed.LoginClickListener;
import unnamed.LoginInputWatcher;
import unnamed.LoginOptionListener;
import unnamed.OpenForgetPasswordListener;
import unnamed.OpenSignUpListener;
import unnamed.PasswordField;
import unnamed.QQAuthClient;
import unnamed.QqLoginCallback;
import unnamed.QqUserInfoCallback;
import unnamed.ShowKeyboardTask;
import unnamed.TextStyles;
import unnamed.VersionCheckHelper;
import unnamed.WeChatLoginListener;

/**
 * Login with an account (ID, phone, username or nickname) and password, or through WeChat or QQ
 * when their apps are installed. The account arrives pre-filled under the extra "account", or
 * from the saved login.
 */
public class LoginActivity extends LoginBaseActivity {

	/** Set before a logout that leads here, so the password field takes focus at once. */
	public static boolean pendingAutoFocus = false;
	/** Set while a WeChat login started from this screen awaits its result. */
	static boolean weChatLoginPending = false;

	public String savedAccount;
	public QQAuthClient tencentApi;

	ClearableEditText accountInput;
	PasswordField passwordInput;
	TextView loginButton;
	BindRequest authResult;
	LoginCallback qqLoginListener = new QqLoginCallback(this);
	LoginCallback userInfoListener = new QqUserInfoCallback(this);

	/**
	 * Passed to QQAuthClient.createInstance when the first QQ login needs a client.
	 */
	final String appId = "YOUR_QQ_APP_ID";

	public static void start(Context context, String account) {
		Intent intent = new Intent(context, LoginActivity.class);
		intent.putExtra("account", account);
		context.startActivity(intent);
	}

	public static void loginWithWeChat(String code) {
		weChatLoginPending = true;
		LoginMgr.LoginWeChat(code);
		VersionUtility.LogRegStep(6);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The fields used below already exist here, because super.onCreate has run onSetupContent.
		EventBus.getDefault().register(this);

		savedAccount = getIntent().getStringExtra("account");
		if (savedAccount == null)
			savedAccount = LoginMgr.GetSavedAccount();
		// Only a missing extra falls back to the saved login, so an empty "account" extra leaves
		// the field empty. A non-empty account is filled with the cursor at its end and triggers
		// the keyboard.
		if (savedAccount != null && savedAccount.length() > 0) {
			accountInput.editText.setText(savedAccount);
			accountInput.editText.setSelection(accountInput.editText.length());
			pendingAutoFocus = true;
		}
		if (pendingAutoFocus) {
			pendingAutoFocus = false;
			// The flag is cleared before the delayed keyboard task is posted, so it works once per
			// request. The 300ms delay gives the new window time to come up.
			contentLayout.postDelayed(new ShowKeyboardTask(this), 300);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// A WeChat login started while this screen was in the background shows the loading dialog
		// once the user returns. The flag is cleared either way, so later resumes show nothing.
		if (weChatLoginPending)
			showLoading();
		weChatLoginPending = false;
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
	protected void onSetupTitleBar() {
		addDefaultTitleButton("登录", "注册").setOnClickListener(new OpenSignUpListener(this));
	}

	@Override
	protected void onSetupContent() {
		LinearLayout card = createCardLayout(this);
		LinearLayout.LayoutParams cardParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		// The card is inset 12dp at the top and both sides and sits flush at the bottom.
		cardParams.topMargin = cardParams.leftMargin = cardParams.rightMargin = dpToPx(12);
		contentLayout.addView(card, cardParams);

		accountInput = new ClearableEditText(this, 0, R.drawable.icon_clear);
		accountInput.setBackgroundColor(0);
		TextStyles.applyStyleWithHint(accountInput.editText, 2, 3);
		accountInput.editText.setHint("ID/手机号/用户名/昵称");
		// Input is capped at 18 characters, the same cap as the password field.
		accountInput.setMaxLength(18);
		addInputRow(R.drawable.icon_let, accountInput, card);
		addDivider(card);

		passwordInput = new PasswordField(this, 0, R.drawable.icon_password, R.drawable.selector_eye);
		passwordInput.setBackgroundColor(0);
		TextStyles.applyStyleWithHint(passwordInput.input, 2, 3);
		passwordInput.input.setHint("密码(6~18位数字或字母)");
		passwordInput.setMaxLength(18);
		addInputRow(R.drawable.icon_password, passwordInput, card);

		loginButton = addContentButton("登录", 20);
		// Enabled by LoginInputWatcher once both fields are long enough.
		loginButton.setEnabled(false);
		loginButton.setOnClickListener(new LoginClickListener(this));
		TextWatcher watcher = new LoginInputWatcher(this);
		accountInput.editText.addTextChangedListener(watcher);
		passwordInput.input.addTextChangedListener(watcher);

		TextView forgetButton = TextStyles.createStyledTextView(this, 46, "忘记密码?", Gravity.CENTER);
		forgetButton.setPadding(dpToPx(12), dpToPx(10), dpToPx(12), dpToPx(10));
		contentLayout.addView(forgetButton, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		forgetButton.setOnClickListener(new OpenForgetPasswordListener(this));

		// The row of other logins is added only when at least one of the apps is installed, and
		// each button only for its own app. With both installed the two weight-1 buttons share the
		// 44dp row equally.
		if (DisplayUtil.isWeChatInstalled() || DisplayUtil.isQqInstalled()) {
			LinearLayout others = new LinearLayout(this);
			LinearLayout.LayoutParams othersParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dpToPx(44));
			othersParams.topMargin = dpToPx(30);
			contentLayout.addView(others, othersParams);
			LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1);
			if (DisplayUtil.isWeChatInstalled()) {
				TextView weChat = TextStyles.createStyledTextView(this, 7, "微信登录", Gravity.CENTER);
				others.addView(weChat, buttonParams);
				weChat.setOnClickListener(new WeChatLoginListener(this));
			}
			if (DisplayUtil.isQqInstalled()) {
				TextView qq = TextStyles.createStyledTextView(this, 7, "QQ登录", Gravity.CENTER);
				others.addView(qq, buttonParams);
				qq.setOnClickListener(new LoginOptionListener(this));
			}
		}
	}

	public void login() {
		// Both fields are trimmed, so spaces typed around the account or password are never sent.
		String account = accountInput.editText.getText().toString().trim();
		String password = passwordInput.input.getText().toString().trim();
		hideKeyboardFromFocus();
		// The account is stored before the request is sent, whatever the result turns out to be.
		UserMgr.savedAccount = account;
		LoginMgr.Login(account, password);
		showLoading();
	}

	public void loginQQ() {
		// The QQ client is created on first use and reused for later logins on this screen.
		if (tencentApi == null)
			tencentApi = QQAuthClient.createInstance(appId, getApplicationContext());
		tencentApi.login(this, "all", qqLoginListener);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Results with these two request codes go to the QQ login listener. Every result still
		// reaches super.onActivityResult.
		if (requestCode == 11101 || requestCode == 10102)
			QQAuthClient.handleActivityResult(requestCode, resultCode, data, qqLoginListener);
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Subscribe
	public void onEventMainThread(LoginResultEvent event) {
		// The check on the current activity keeps a hidden LoginActivity from reacting to a login
		// it did not start.
		if (DisplayUtil.getActivity() == this) {
			weChatLoginPending = false;
			hideLoadingDialog();
			VersionCheckHelper.handleResult(this, event.result, event.value, MainActivity.class);
		}
	}

	/**
	 * A WeChat or QQ account new to the server still needs its profile, as on the startup screen.
	 */
	@Subscribe
	public void onEventMainThread(LoginWeChatResultEvent event) {
		if (DisplayUtil.getActivity() == this) {
			weChatLoginPending = false;
			hideLoadingDialog();
			// The event value is handed to the profile step as its pending sex. forSignUp is false
			// because the account already exists. MainApplication.enabled decides whether phone
			// verification comes first, and this screen stays open underneath.
			SignUp2Activity.pendingSex = event.value;
			SignUp2Activity.forSignUp = false;
			openActivity(MainApplication.enabled ? VerifyPhoneActivity.class : SignUp2Activity.class);
		}
	}

	public static TextView getLoginButton(LoginActivity activity) {
		return activity.loginButton;
	}

	public static ClearableEditText getAccountInput(LoginActivity activity) {
		return activity.accountInput;
	}

	public static PasswordField getPasswordInput(LoginActivity activity) {
		return activity.passwordInput;
	}

	/**
	 * Returns the request it stores, so a caller can assign it and use it in one expression.
	 */
	public static BindRequest setAuthResult(LoginActivity activity, BindRequest request) {
		activity.authResult = request;
		return request;
	}

	public static BindRequest getAuthResult(LoginActivity activity) {
		return activity.authResult;
	}

	/** Despite its name this is the QQ user-info listener. */
	public static LoginCallback getWechatListener(LoginActivity activity) {
		return activity.userInfoListener;
	}
}
