/*
 * Shows the current account and bind rows for WeChat and QQ. A Weibo row is built but not added to
 * the layout. onCreate registers on EventBus, shows loading and asks BindManager for the bind
 * info. Each result event hides loading and then either updates a row or shows the error message.
 * Toggle clicks go to BindItemClickListener. The QQ login uses a lazily created QQAuthClient whose
 * results return through onActivityResult. WeChat binds start from the static requestWeChatBind.
 * Static accessors expose the private listener and pending request to helper classes.
 */
package com.draberio.jianai360.activity.Main.user;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.draberio.jianai360.Event.BindCancelQQResultEvent;
import com.draberio.jianai360.Event.BindCancelWeChatResultEvent;
import com.draberio.jianai360.Event.BindInfoResultEvent;
import com.draberio.jianai360.Event.BindQQResultEvent;
import com.draberio.jianai360.Event.BindWeChatResultEvent;
import com.draberio.jianai360.Module.BindManager;
import com.draberio.jianai360.Module.UserMgr;
import com.draberio.jianai360.activity.ActivityBase;
import com.draberio.jianai360.activity.ActivityCommon;

import unnamed.BindDialogCallback;
import unnamed.BindItemClickListener;
import unnamed.BindRequest;
import unnamed.ConfirmDialog;
import unnamed.DisplayUtil;
import org.greenrobot.eventbus.EventBus;
import unnamed.LayoutHelper;
import unnamed.LoginCallback;
import unnamed.QQAuthClient;
import unnamed.QqLoginListener;
import unnamed.QqUserInfoListener;
import org.greenrobot.eventbus.Subscribe;
import unnamed.TextStyles;

public class BindSettingsActivity extends ActivityCommon {
	/**
	 * onUnbindClicked identifies a row by comparing its platform.name with == against these
	 * objects' names. Rows must therefore be built from these same PlatformInfo instances.
	 */
	public static PlatformInfo 
	qqPlatform = new PlatformInfo("QQ", 2130837619, 2130837618),
	weChatPlatform = new PlatformInfo("微信", 2130837621, 2130837620),
	weiboPlatform = new PlatformInfo("新浪微博", 2130837623, 2130837622);

	/**
	 * Static, so it is shared across instances. requestWeChatBind sets it, and the next onResume
	 * clears it after showing loading.
	 */
	public static boolean needRefresh = false;

	TextView nicknameView;
	BindRow qqRow;
	BindRow weChatRow;
	BindRow weiboRow;

	/**
	 * This one params object is reused for the toggle of every BindRow.
	 */
	LinearLayout.LayoutParams toggleParams = new LinearLayout.LayoutParams(
			DisplayUtil.dpToPx(69.0f), DisplayUtil.dpToPx(30.0f));
	int textLeftMargin = DisplayUtil.dpToPx(14.0f);
	int idTopMargin = DisplayUtil.dpToPx(2.0f);
	int rowHeight = DisplayUtil.dpToPx(48.0f);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		EventBus.getDefault().register(this);
		showLoading();
		// The answer arrives as a BindInfoResultEvent, which is why registration comes first.
		BindManager.BindInfo();
	}
	
	@Override
	protected void onDestroy() {
		EventBus.getDefault().unregister(this);
		super.onDestroy();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Only the loading indicator is shown here. It is hidden by the result handler of the bind
		// request that set the flag.
		if (needRefresh) {
			showLoading();
			needRefresh = false;
		}
	}
	
	/**
	 * Shows the account name and marks each platform that has a non-empty bound account. Empty
	 * strings leave a row unbound. The qq, weChat and weiBo values must be non-null because
	 * length() is called on each.
	 */
	@Subscribe
	public void onEventMainThread(BindInfoResultEvent ev) {
		hideLoadingDialog();
		
		if (ev.isSuccess()) {
			nicknameView.setText(ev.item.account);
			if (ev.item.qq.length() > 0)
				qqRow.setBoundAccount(ev.item.qq);
			if (ev.item.weChat.length() > 0) 
				weChatRow.setBoundAccount(ev.item.weChat);
			if (ev.item.weiBo.length() > 0) 
				weiboRow.setBoundAccount(ev.item.weiBo);
		} else {
			showTip(ev.GetMsg());
		}
	}

	/**
	 * Builds a one-button dialog naming the platform and, in brackets, the account it is already
	 * bound to. BindDialogCallback handles the button, and pushPage shows the dialog.
	 */
	void showBindConflictDialog(String platform, String otherAccount) {
		ConfirmDialog dlg = new ConfirmDialog(this);
		dlg.setTitle("绑定失败");
		LinearLayout body = new LinearLayout(this);
		body.setPadding(0, DisplayUtil.dpToPx(2.0f), 0, 0);
		body.setGravity(Gravity.CENTER_HORIZONTAL);
		body.setOrientation(LinearLayout.VERTICAL);
		TextView textView = TextStyles.createTextView(this,
				12, "该" + platform + "已绑定在简爱账户");
		LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		body.addView(textView, llp);
		textView = TextStyles.createTextView(this,
				73, "【" + otherAccount + "】");
		body.addView(textView, new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT));
		dlg.setContent(body);
		dlg.setButtons(new String[] { "我知道了" }, new BindDialogCallback(this));
		pushPage(dlg);
	}

	@Subscribe
	public void onEventMainThread(BindQQResultEvent ev) {
		hideLoadingDialog();

		if (ev.isSuccess()) {
			// A result of 0 shows the conflict dialog with the other account's nickname. Any other
			// value marks the row bound with item.name.
			if (ev.item.result == 0) {
				showBindConflictDialog("QQ", ev.item.nickname);
			} else {
				qqRow.setBoundAccount(ev.item.name);
			}
		} else {
			showTip(ev.GetMsg());
		}
	}
	
	@Subscribe
	public void onEventMainThread(BindWeChatResultEvent ev) {
		hideLoadingDialog();

		if (ev.isSuccess()) {
			if (ev.item.result == 0) {
				showBindConflictDialog("微信", ev.item.nickname);
			} else {
				weChatRow.setBoundAccount(ev.item.name);
			}
		} else {
			showTip(ev.GetMsg());
		}
	}
	
	@Subscribe
	public void onEventMainThread(BindCancelWeChatResultEvent ev) {
		hideLoadingDialog();
		
		if (ev.isSuccess()) {
			// Passing null returns the row to the unbound state.
			weChatRow.setBoundAccount(null);
		} else {
			showTip(ev.GetMsg());
		}
	}
	
	@Subscribe
	public void onEventMainThread(BindCancelQQResultEvent ev) {
		hideLoadingDialog();
		
		if (ev.isSuccess()) {
			qqRow.setBoundAccount(null);
		} else {
			showTip(ev.GetMsg());
		}
	}

	@Override
	protected void onSetupContent() {
		TextView labelView = TextStyles.createStyledTextView(this,
				12, "简爱网账号", Gravity.CENTER_VERTICAL);
		labelView.setPadding(DisplayUtil.dpToPx(12.0f), 0, 0, 0);
		contentLayout.addView(labelView, new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, DisplayUtil.dpToPx(44.0f)));
		// Each divider is 0.5 in grayColor, the same style used between every section.
		addSimpleDivider(contentLayout, grayColor, 0.5f);

		LinearLayout accountInfoLayout = new LinearLayout(this);
		accountInfoLayout.setOrientation(LinearLayout.HORIZONTAL);
		accountInfoLayout.setGravity(Gravity.CENTER_VERTICAL);
		accountInfoLayout.setBackgroundColor(Color.WHITE);
		accountInfoLayout.setPadding(DisplayUtil.dpToPx(12.0f), 0, 0, 0);
		contentLayout.addView(accountInfoLayout,
				new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.MATCH_PARENT, rowHeight));
		View view = new View(this);
		view.setBackgroundResource(2130837926);
		LinearLayout.LayoutParams iconParams = new LinearLayout.LayoutParams(
				DisplayUtil.dpToPx(26.0f), DisplayUtil.dpToPx(26.0f));
		accountInfoLayout.addView(view, iconParams);
		LinearLayout leftLayout = new LinearLayout(this);
		leftLayout.setOrientation(LinearLayout.VERTICAL);
		iconParams = new LinearLayout.LayoutParams(0,
				LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f);
		iconParams.leftMargin = textLeftMargin;
		accountInfoLayout.addView(leftLayout, iconParams);
		nicknameView = TextStyles.createTextView(this,
				4, UserMgr.currentUser.nickName);
		leftLayout.addView(nicknameView, new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT));

		labelView = TextStyles.createTextView(this, 33,
				"ID: " + UserMgr.currentUser.uid);
		LinearLayout.LayoutParams ll = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		ll.topMargin = idTopMargin;
		leftLayout.addView(labelView, ll);
		addSimpleDivider(contentLayout, grayColor, 0.5f);

		labelView = TextStyles.createStyledTextView(this,
				12, "其他登录方式", Gravity.CENTER_VERTICAL);
		labelView.setPadding(DisplayUtil.dpToPx(12.0f), 0, 0, 0);
		contentLayout.addView(labelView, new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, DisplayUtil.dpToPx(44.0f)));
		addSimpleDivider(contentLayout, grayColor, 0.5f);

		LinearLayout rowLayout = new LinearLayout(this);
		rowLayout.setBackgroundColor(Color.WHITE);
		rowLayout.setOrientation(LinearLayout.VERTICAL);
		rowLayout.setPadding(DisplayUtil.dpToPx(12.0f), 0, DisplayUtil.dpToPx(12.0f), 0);
		contentLayout.addView(rowLayout, new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT));

		// WeChat is added first and QQ second, with a divider between them.
		weChatRow = new BindRow(this, weChatPlatform);
		rowLayout.addView(weChatRow, new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, rowHeight));
		addSimpleDivider(rowLayout, grayColor, 0.5f);
		qqRow = new BindRow(this, qqPlatform);
		rowLayout.addView(qqRow, new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, rowHeight));
		// The Weibo row is created but not shown.
		weiboRow = new BindRow(this, weiboPlatform);
		addSimpleDivider(contentLayout, grayColor, 0.5f);
		labelView = TextStyles.createStyledTextView(this,
				12, "1、将简爱网账号与以上社交账号绑定后,可直接使用以上方式登录网站\n"
						+ "2、绑定成功后,点击\"已绑定\"按钮可随时解除绑定", Gravity.CENTER_VERTICAL);
		labelView.setPadding(DisplayUtil.dpToPx(12.0f), DisplayUtil.dpToPx(18.0f),
				DisplayUtil.dpToPx(12.0f), DisplayUtil.dpToPx(20.0f));
		contentLayout.addView(labelView, new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT));
	}

	@Override
	protected void onSetupTitleBar() {
		LayoutHelper.showMessage(this, titleBar, "账户和绑定设置");
	}
	
	// Results of the QQ login flow are passed on to the login listener.
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		// Only these two request codes are passed to QQAuthClient with authListener. Every result
		// still reaches super.
		if (requestCode == 11101
				|| requestCode == 10102) {
			QQAuthClient.handleActivityResult(requestCode, resultCode, intent,
					this.authListener);
			
		}
		super.onActivityResult(requestCode, resultCode, intent);
	}

	/**
	 * Static, so code without an activity reference can call it. The result event reaches
	 * whichever instance is registered, and needRefresh makes that instance show loading on its
	 * next onResume.
	 */
	public static void requestWeChatBind(String code) {
		needRefresh = true;
		BindManager.BindWeChat(code);
	}
	
	/**
	 * Holds a display name and two drawable ids. setBoundAccount shows normalIcon when an account
	 * is bound and boundIcon when none is.
	 */
	public static class PlatformInfo {
		public String name;
		public int normalIcon;
		public int boundIcon;
		
		public PlatformInfo(String name, int normalIcon, int boundIcon) {
			this.name = name;
			this.normalIcon = normalIcon;
			this.boundIcon = boundIcon;
		}
	}
	
	/**
	 * A pill-shaped toggle with an icon and a label. bound mirrors the last setBound call, and
	 * clicks are handled by the owning row's listener.
	 */
	public static class BindToggleView extends LinearLayout {
		public boolean bound = false;
		View iconView;
		TextView labelView;
		
		public BindToggleView(Context context) {
			super(context);
			
			setOrientation(LinearLayout.HORIZONTAL);
			setGravity(Gravity.CENTER_VERTICAL);
			setBackground(ActivityBase.createRoundedDrawableWithStroke(0, 15.0f, Color.parseColor("#cccccc"), 1.0f));
			
			iconView = new View(context);
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
					DisplayUtil.dpToPx(12.0f), DisplayUtil.dpToPx(12.0f));
			lp.leftMargin = DisplayUtil.dpToPx(10.0f);
			lp.rightMargin = DisplayUtil.dpToPx(5.0f);
			addView(iconView, lp);
			
			labelView = TextStyles.createTextView(context, 15, "绑 定");
			addView(labelView, new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.WRAP_CONTENT));
			setBound(false);
		}
		
		/**
		 * true uses one icon, style 33 and "已绑定". false uses the other icon, style 15 and "绑 定".
		 */
		public void setBound(boolean val) {
			if (val) {
				iconView.setBackgroundResource(2130837736);
				TextStyles.applyStyle(labelView, 33);
				labelView.setText("已绑定");
			} else {
				iconView.setBackgroundResource(2130837820);
				TextStyles.applyStyle(labelView, 15);
				labelView.setText("绑 定");
			}
			bound = val;
		}
	}
	
	/**
	 * An inner class, because it reads the activity's toggleParams, textLeftMargin and idTopMargin
	 * and calls showLoading.
	 */
	public class BindRow extends LinearLayout {
		public BindToggleView toggle;
		public PlatformInfo platform;
		TextView idView;
		View iconView;
		
		public BindRow(BindSettingsActivity context, PlatformInfo platform) {
			super(context);
			setOrientation(LinearLayout.HORIZONTAL);
			setGravity(Gravity.CENTER_VERTICAL);
			this.platform = platform;

			iconView = new View(context);
			// Starts with boundIcon, which matches the unbound look that setBoundAccount(null)
			// sets.
			iconView.setBackgroundResource(platform.boundIcon);
			LinearLayout.LayoutParams ilp = new LinearLayout.LayoutParams(
					DisplayUtil.dpToPx(26.0f), DisplayUtil.dpToPx(26.0f));
			ilp.rightMargin = textLeftMargin;
			addView(iconView, ilp);
			
			LinearLayout leftLayout = new LinearLayout(context);
			leftLayout.setOrientation(LinearLayout.VERTICAL);
			addView(leftLayout, new LinearLayout.LayoutParams(0,
					LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f));
			TextView labelView = TextStyles.createTextView(context, 4, platform.name);
			leftLayout.addView(labelView, new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.WRAP_CONTENT));
			idView = TextStyles.createTextView(context, 33, "ID: ");
			LinearLayout.LayoutParams ll = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			ll.topMargin = idTopMargin;
			leftLayout.addView(idView, ll);
			// The ID line stays hidden until setBoundAccount receives a non-null account.
			idView.setVisibility(View.GONE);

			toggle = new BindToggleView(context);
			toggle.setBound(false);
			addView(toggle, toggleParams);
			// The listener gets the row, the activity and the platform, so it can choose between
			// binding and onUnbindClicked.
			toggle.setOnClickListener(new BindItemClickListener(this, BindSettingsActivity.this, context, platform));
		}
		
		/**
		 * QQ and WeChat send a cancel request and wait for its event before the row changes. Any
		 * other platform is reset locally at once.
		 */
		public void onUnbindClicked() {
			if (platform.name == qqPlatform.name) {
				showLoading();
				BindManager.BindCancelQQ();
			} else if (platform.name == weChatPlatform.name) {
				showLoading();
				BindManager.BindCancelWeChat();
			} else
				setBoundAccount(null);
		}
		
		/**
		 * null hides the ID line, turns the toggle off and shows boundIcon. An account shows "ID:
		 * " plus the account, turns the toggle on and shows normalIcon.
		 */
		public void setBoundAccount(String account) {
			idView.setVisibility(account == null ? View.GONE: View.VISIBLE);
			toggle.setBound(account != null);
			if (account == null) {
				iconView.setBackgroundResource(platform.boundIcon);
			} else {
				iconView.setBackgroundResource(platform.normalIcon);
				idView.setText("ID: " + account);
			}
		}
	}
	public String pendingState;
	private LoginCallback authListener;
	private LoginCallback secondAuthListener;
	private String authScope;

	public QQAuthClient authApi = null;

	final String appId = "YOUR_QQ_APP_ID";


	/**
	 * Creates the QQ client from appId and the application context, and sets scope "all" plus two
	 * listeners bound to this activity.
	 */
	void initAuth() {
        authApi = QQAuthClient.createInstance(appId, getApplicationContext());
		authScope = "all";
		authListener = new QqLoginListener(this);
		secondAuthListener = new QqUserInfoListener(this);
	}

	/**
	 * initAuth runs only on the first call, so the client, scope and both listeners exist before
	 * login is requested.
	 */
	public void startAuth() {
		if (authApi == null){
			initAuth();
		}
		authApi.login(this, authScope, authListener);
	}

    private BindRequest pendingDialog;


	/**
	 * Static accessors let helper classes reach these private fields through an activity
	 * reference.
	 */
	public static LoginCallback getSecondAuthListener(
			BindSettingsActivity activity) {
		return activity.secondAuthListener;
	}

    /**
     * Stores the request on the given activity and returns the same object, so a caller can assign
     * and use it in one step.
     */
    public static BindRequest setPendingDialog(
            BindSettingsActivity activity, BindRequest request) {
        activity.pendingDialog = request;
        return request;
    }

	public static BindRequest getPendingDialog(BindSettingsActivity activity) {
		return activity.pendingDialog;
	}
}
