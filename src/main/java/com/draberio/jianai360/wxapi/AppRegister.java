package com.draberio.jianai360.wxapi;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import unnamed.WxApi;
import unnamed.WxApiFactory;

public class AppRegister extends BroadcastReceiver {
	@Override
	public void onReceive(Context context, Intent intent) {
		final WxApi api = WxApiFactory.createApi(context, null);
		api.registerApp("YOUR_WECHAT_APP_ID");
	}
}
