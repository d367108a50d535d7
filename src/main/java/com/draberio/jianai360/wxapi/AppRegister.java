/*
 * Registers the app's ID with a freshly created WeChat API object whenever this broadcast arrives;
 * the intent's contents are not read.
 */
package com.draberio.jianai360.wxapi;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import unnamed.WeChatApi;
import unnamed.WeChatApiFactory;

public class AppRegister extends BroadcastReceiver {
	@Override
	public void onReceive(Context context, Intent intent) {
		final WeChatApi api = WeChatApiFactory.createApi(context, null);
		api.registerApp("YOUR_WECHAT_APP_ID");
	}
}
