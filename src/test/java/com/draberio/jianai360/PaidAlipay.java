package com.draberio.jianai360;

import android.os.Handler;
import android.os.Looper;

import com.alipay.sdk.app.PayTask;
import com.draberio.stub.server.Money;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.HashMap;
import java.util.Map;

/**
 * Test only: plays a user who pays in the Alipay app. Alipay's server sends the app's server its
 * notice that the order was paid (twice, as Alipay repeats a notice), then the SDK answers paid
 * (resultStatus 9000).
 */
@Implements(value = PayTask.class, isInAndroidSdk = false)
public class PaidAlipay {

    @Implementation
    protected Map<String, String> payV2(String orderInfo, boolean showLoading) {
        Map<String, String> order = new HashMap<>();
        for (String pair : orderInfo.split("&"))
            order.put(pair.substring(0, pair.indexOf('=')), pair.substring(pair.indexOf('=') + 1));
        Runnable notice = () -> Money.paid(order.get("out_trade_no"), Integer.parseInt(order.get("total_amount")));
        new Handler(Looper.getMainLooper()).post(notice);
        new Handler(Looper.getMainLooper()).post(notice);
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "9000");
        result.put("result", "");
        result.put("memo", "");
        return result;
    }
}
