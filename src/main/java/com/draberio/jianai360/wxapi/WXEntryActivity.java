/*
 * Handles the WeChat side of login and message sharing. sendAuthRequest remembers which activity
 * asked and sends an authorization request tagged with a fresh state string. The WeChat API later
 * delivers the answer to this activity's onResp, which checks the state and hands the code to the
 * login, startup or binding screen that matches the caller. Incoming requests either open
 * MainActivity, sometimes carrying a shared message, or show a toast.
 */
package com.draberio.jianai360.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.draberio.jianai360.activity.LoginSignup.LoginActivity;
import com.draberio.jianai360.activity.LoginSignup.StartupActivity;
import com.draberio.jianai360.activity.Main.user.BindSettingsActivity;
import com.draberio.jianai360.activity.MainActivity;

import unnamed.BaseMessage;
import unnamed.BaseResponse;
import unnamed.MediaMessage;
import unnamed.SendAuth;
import unnamed.ShowMessage;
import unnamed.WebpageObject;
import unnamed.WeChatApi;
import unnamed.WeChatApiFactory;
import unnamed.WxEventHandler;

public class WXEntryActivity extends Activity implements WxEventHandler {

	private static WeChatApi wxApi = null;
	private static String openId;

	/**
	 * Set on each auth request; onResp matches it by subtype, so a subclass of LoginActivity is
	 * routed like LoginActivity.
	 */
	private static Class<? extends Activity> callerClass;

	public static void sendAuthRequest(Activity caller) {
		callerClass = caller.getClass();
		// The API object is made and registered once per process, then reused.
		if (wxApi == null) {
			wxApi = WeChatApiFactory.createApi(caller, "YOUR_WECHAT_APP_ID", true);
			wxApi.registerApp("YOUR_WECHAT_APP_ID");
		}

		// A new state is made for each request; onResp accepts only a response that echoes it and
		// then clears it, so a repeated response is not used twice.
		openId = "JianAi360" + System.currentTimeMillis();
		SendAuth.Req req = new SendAuth.Req();
		req.scope = "snsapi_userinfo";
		req.state = WXEntryActivity.openId;
		wxApi.sendRequest(req);
	}

	private WeChatApi wxEventApi;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		View view = new View(this);
		view.setBackgroundColor(Color.WHITE);
		setContentView(view);

		wxEventApi = WeChatApiFactory.createApi(this, "YOUR_WECHAT_APP_ID", false);

		wxEventApi.handleIntent(getIntent(), this);
	}

	@Override
	protected void onNewIntent(Intent intent) {

		super.onNewIntent(intent);

		// Keeps getIntent current, because launchMainActivity copies its extras from getIntent.
		setIntent(intent);

		wxEventApi.handleIntent(intent, this);
	}

	@Override
	public void onReq(BaseMessage req) {
		Toast.makeText(this, "openid = " + req.openId, Toast.LENGTH_SHORT).show();
		switch (req.getType()) {
			case 3: // get message from WeChat
				launchMainActivity();
				break;
			case 4: // show message from WeChat
				showWxMessage((ShowMessage.Req) req);
				break;
			case 6: // launched by WeChat
				Toast.makeText(this, "COMMAND_LAUNCH_BY_WX", Toast.LENGTH_SHORT).show();
				break;
			default:
				break;
		}
	}

	@Override
	public void onResp(BaseResponse resp) {
		String result;

		// type 1: auth response
		if (resp.getType() == 1 && resp.errCode == 0
				&& openId != null && openId.equals(((SendAuth.Resp) resp).state)) {
			openId = null;
			String code = ((SendAuth.Resp) resp).code;
			if (LoginActivity.class.isAssignableFrom(callerClass)) {
				LoginActivity.loginWithWeChat(code);
			} else if (StartupActivity.class.isAssignableFrom(callerClass)) {
				StartupActivity.startWeChatLogin(code);
			} else if (BindSettingsActivity.class.isAssignableFrom(callerClass)) {
				BindSettingsActivity.requestWeChatBind(code);
			}
			finish();
			return;
		}
		// This switch is reached by every other response, including a successful auth whose state
		// does not match, which shows an empty toast.
		switch (resp.errCode) {
			case -4:
				result = "未授权";
				break;
			case -2:
				result = "已取消";
				break;
			case 0:
				result = "";
				break;
			default:
				result = "未知错误";
				break;
		}
		Toast.makeText(this, result, Toast.LENGTH_LONG).show();
		finish();
	}

	private void launchMainActivity() {
		Intent intent = new Intent(this, MainActivity.class);
		intent.putExtras(getIntent());
		startActivity(intent);
		finish();
	}

	private void showWxMessage(ShowMessage.Req showMessage) {
		MediaMessage msg = showMessage.message;
		// The cast requires the shared media object to be a web page object; the message text
		// joins three labelled fields from it.
		WebpageObject obj = (WebpageObject) msg.mediaObject;

		StringBuffer msgBuilder = new StringBuffer();
		msgBuilder.append("description: ");
		msgBuilder.append(msg.description);
		msgBuilder.append("\n");
		msgBuilder.append("extInfo: ");
		msgBuilder.append(obj.extInfo);
		msgBuilder.append("\n");
		msgBuilder.append("filePath: ");
		msgBuilder.append(obj.filePath);

		Intent launchIntent = new Intent(this, MainActivity.class);
		launchIntent.putExtra("showmsg_title", msg.title);
		launchIntent.putExtra("showmsg_message", msgBuilder.toString());
		launchIntent.putExtra("showmsg_thumb_data", msg.thumbData);
		startActivity(launchIntent);
		finish();
	}
}
