/*
 * Receives WeChat pay callbacks on a plain red screen. It shows a toast for incoming requests and
 * for failed payments, and closes after each response.
 */
package com.draberio.jianai360.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import unnamed.BaseMessage;
import unnamed.BaseResponse;
import unnamed.WeChatApi;
import unnamed.WeChatApiFactory;
import unnamed.WxEventHandler;

public class WXPayEntryActivity extends Activity implements WxEventHandler {

	private WeChatApi wxApi;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		View view = new View(this);
		view.setBackgroundColor(Color.RED);
		setContentView(view);

		wxApi = WeChatApiFactory.createApi(this, "YOUR_WECHAT_APP_ID");
		wxApi.handleIntent(getIntent(), this);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		setIntent(intent);
		// The new intent goes to the same API object made in onCreate.
		wxApi.handleIntent(intent, this);
	}

	@Override
	public void onReq(BaseMessage req) {
		Toast toast = Toast.makeText(this, "onReq", Toast.LENGTH_SHORT);
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.show();
	}

	@Override
	public void onResp(BaseResponse resp) {
		Log.d("WXPayEntryActivity", "onPayFinish, errCode = " + resp.errCode);

		// type 5: pay result; 0: ok, -2: user cancelled
		if (resp.getType() == 5
				&& resp.errCode != 0
				&& resp.errCode != -2) {
			// For example, errCode -1 shows a toast with -1, while success (0) or cancel (-2)
			// closes without one.
			Toast toast = Toast.makeText(this, "支付结果:" + String.valueOf(resp.errCode), Toast.LENGTH_SHORT);
			toast.setGravity(Gravity.CENTER, 0, 0);
			toast.show();
		}

		// Every response finishes the activity, whatever its type.
		finish();
	}
}
