/*
 * Runs an Alipay payment for the order string held by a result event and posts the SDK's result
 * map back to the activity's handler, where PayResultHandler parses it.
 */
package unnamed;

import android.os.Message;
import android.util.Log;

import com.alipay.sdk.app.PayTask;
import com.draberio.jianai360.Event.MoneyGetAliPayOrderResultEvent;
import com.draberio.jianai360.activity.myAccount.ChargeGoldBaseActivity;

import java.util.Map;

public class AliPayOrderRunnable implements Runnable {

    final ChargeGoldBaseActivity activity;
    final MoneyGetAliPayOrderResultEvent event;

    public AliPayOrderRunnable(ChargeGoldBaseActivity activity, MoneyGetAliPayOrderResultEvent event)
    {
        this.activity = activity;
        this.event = event;
    }

    public void run() {

        // 支付宝支付
        PayTask alipay = new PayTask(this.activity);

        // payV2 blocks until the payment flow ends, so this runnable has to run off the main
        // thread and hand its result back instead of touching the UI.
        Map<String, String> result = alipay.payV2(event.value, true);

        Log.i("msp", result.toString());
        Message msg = new Message();
        // Code 1 is the only one PayResultHandler acts on; any other value is ignored there.
        msg.what = 1;
        msg.obj = result;

        ChargeGoldBaseActivity.getHandler(this.activity).sendMessage(msg);
    }
}
