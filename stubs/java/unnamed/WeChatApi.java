// Stand-in for the WeChat open SDK's API object (IWXAPI): no WeChat app here, so a request is
// answered the way WeChat answers it, by opening the app's wxapi entry activity with the response.
package unnamed;

import android.content.Context;
import android.content.Intent;

public class WeChatApi {

    WeChatApi(Context context) {
    }

    public boolean registerApp(String appId) {
        return appId != null;
    }

    /** Sign-in answers with a code derived from the setting "wechat.user"; a payment is never made here. */
    public boolean sendRequest(BaseMessage req) {
        // WeChat answers from its own app, so the entry activity is started in the app running now
        // (the screen that asked may be long closed).
        Context context = android.app.ActivityThread.currentApplication();
        Intent intent = new Intent();
        if (req instanceof SendAuth.Req) {
            intent.setClassName(context, context.getPackageName() + ".wxapi.WXEntryActivity");
            intent.putExtra("wx_type", 1);
            intent.putExtra("wx_err", 0);
            intent.putExtra("wx_code", "wx-" + System.getProperty("wechat.user", "wechat-user"));
            intent.putExtra("wx_state", ((SendAuth.Req) req).state);
        } else if (req instanceof WeChatPayRequest) {
            intent.setClassName(context, context.getPackageName() + ".wxapi.WXPayEntryActivity");
            intent.putExtra("wx_type", 5);
            intent.putExtra("wx_err", -1);
        } else {
            return false;
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        return true;
    }

    public boolean handleIntent(Intent intent, WxEventHandler handler) {
        if (intent == null || !intent.hasExtra("wx_type")) {
            return false;
        }
        int type = intent.getIntExtra("wx_type", 0);
        BaseResponse resp = type == 1 ? new SendAuth.Resp(intent.getStringExtra("wx_code")) : new BaseResponse(type);
        if (resp instanceof SendAuth.Resp) {
            ((SendAuth.Resp) resp).state = intent.getStringExtra("wx_state");
        }
        resp.errCode = intent.getIntExtra("wx_err", -1);
        handler.onResp(resp);
        return true;
    }
}
