/*
 * Receives the Alipay result map posted by AliPayOrderRunnable under code 1, parses its result
 * status and routes each status to one callback on the charge activity.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.draberio.jianai360.activity.myAccount.ChargeGoldBaseActivity;

import java.util.Map;

/**
 * Built with the no-argument Handler constructor, so it runs messages on the looper of the thread
 * that creates it; creating it on the UI thread lets the callbacks below update views.
 */
public class PayResultHandler extends Handler {

    final ChargeGoldBaseActivity activity;

    public PayResultHandler(ChargeGoldBaseActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1: {
                @SuppressWarnings("unchecked")
                PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                payResult.parse();

                String status = payResult.getResultStatus();

                // 判断resultStatus 为9000则代表支付成功
                if (status.equals("9000")) {
                    this.activity.onPayIdle();
                } else if (status.equals("6001")) {
                    // 6001 only refreshes the pay UI and shows no error; 6002 shows error kind 1,
                    // and any status not listed here falls through to error kind 2.
                    this.activity.refreshPayUi();
                } else if (status.equals("6002")){
                    this.activity.showPayError(1);
                } else if (status.equals("8000")) {
                    // 该笔订单的支付结果可能有延迟，最终支付结果以服务器异步通知为准。
                    this.activity.showPayConfirming();
                } else {
                    // 其他支付错误
                    this.activity.showPayError(2);
                }
                break;
            }
            default:
                break;
        }
    }
}
