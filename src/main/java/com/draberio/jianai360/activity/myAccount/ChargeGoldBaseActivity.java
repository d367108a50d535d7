/*
 * Base activity for buying gold coins. startPay records the gold amount and asks MoneyManager for
 * an Alipay or WeChat order priced at one tenth of that amount. The matching order-result event
 * then launches the payment: Alipay through AliPayOrderRunnable on a new thread, WeChat through a
 * WeChatApi that is created on first use. A later BalanceNotification either shows a tiered reward
 * popup for a first charge of at least 1000 gold, or posts a success toast and calls onPayExit.
 * This class does not register itself with EventBus; ChargeGoldConfirmActivity registers in
 * onCreate.
 */
package com.draberio.jianai360.activity.myAccount;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.draberio.jianai360.Entity.MoneyWeiChatOrderInfo;
import com.draberio.jianai360.Event.MoneyAbleToAdd10ResultEvent;
import com.draberio.jianai360.Event.MoneyGetAliPayOrderResultEvent;
import com.draberio.jianai360.Event.MoneyGetWeiChatPayOrderResultEvent;
import com.draberio.jianai360.Module.MoneyManager;
import com.draberio.jianai360.activity.ActivityBase;
import com.draberio.jianai360.activity.ActivityCommon;

import unnamed.AliPayOrderRunnable;
import unnamed.AnimatedPopupView;
import unnamed.BalanceNotification;
import unnamed.ChargeGoldAmountView;
import unnamed.ChargeGoldBaseActivityClick;
import unnamed.ChargeSuccessToastRunnable;
import unnamed.DisplayUtil;
import unnamed.PayResultHandler;
import unnamed.StatusMessage;
import unnamed.WeChatApi;
import unnamed.WeChatApiFactory;
import unnamed.WeChatPayRequest;
import org.greenrobot.eventbus.Subscribe;

/**
 * 充值业务基类
 */
public class ChargeGoldBaseActivity extends ActivityCommon {
    /**
     * True only after a MoneyAbleToAdd10 result reports a first charge. It stays true until the
     * next BalanceNotification or onResume clears it.
     */
    public boolean firstCharge = false;
    WeChatApi wxApi = null;
    /**
     * Gold amount of the payment in progress, stored by startPay so the BalanceNotification
     * handler can choose a reward tier.
     */
    int chargeAmount = 0;

    /**
     * Static accessor that lets helper classes outside this activity post to its handler.
     */
    public static Handler getHandler(ChargeGoldBaseActivity activity) {
        return activity.handler;
    }

    /**
     * Built with a reference to this activity; the BalanceNotification handler also posts the
     * delayed success toast on it.
     */
    @SuppressLint("HandlerLeak")
    protected Handler handler = new PayResultHandler(this);

    /**
     * When non-null, onPayExit and refreshPayState remove all pushed pages.
     */
    ChargeGoldAmountView payListener = null;

    public void onPayIdle() {
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Cleared before re-querying so a flag from an earlier visit cannot trigger a reward.
        this.firstCharge = false;
        // Only the confirm screen asks the server whether this user's next charge is the first.
        if (this instanceof ChargeGoldConfirmActivity) {
            MoneyManager.MoneyAbleToAdd10();
        }
    }

    @Subscribe
    public void onEventMainThread(MoneyAbleToAdd10ResultEvent event) {
        if (event.isSuccess()) {
            // Only the value 1 sets the flag; any other value leaves it unchanged.
            if (event.isfrist() == 1) {
                this.firstCharge = true;
            }
        } else {
            showTip(event.GetMsg());
        }
    }

    @Subscribe
    public void onEventMainThread(MoneyGetAliPayOrderResultEvent event) {
        // Every subscribed instance receives the event, so only the activity in front hides its
        // dialog and starts a payment.
        if (DisplayUtil.getActivity() == this) {
            hideLoadingDialog();
            if (event.isSuccess()) {
                // Hands the order to AliPayOrderRunnable on a fresh thread, keeping the payment
                // call off the thread that delivered the event.
                new Thread(new AliPayOrderRunnable(this, event)).start();
            } else {
                showTip(event.GetMsg());
            }
        }
    }

    @Subscribe
    public void onEventMainThread(MoneyGetWeiChatPayOrderResultEvent event) {
        if (DisplayUtil.getActivity() == this) {
            hideLoadingDialog();
            if (event.isSuccess()) {
                // Created and registered once, then reused for later WeChat orders on this
                // activity.
                if (wxApi == null) {
                    wxApi = WeChatApiFactory.createApi(this, null);
                    wxApi.registerApp("YOUR_WECHAT_APP_ID");
                }
                MoneyWeiChatOrderInfo info = event.item;
                // Each server-supplied order field is copied one to one into the request.
                WeChatPayRequest req = new WeChatPayRequest();
                req.appId = info.appid;
                req.partnerId = info.partnerid;
                req.prepayId = info.prepayid;
                req.packageValue = info.packageStr;
                req.nonceStr = info.noncestr;
                req.timeStamp = info.timestamp;
                req.sign = info.sign;
                if (!req.checkArgs()) {
                    showToast("Check args failed");
                }
                wxApi.sendRequest(req);
            } else {
                showTip(event.GetMsg());
            }
        }
    }

    /**
     * payType 1 means Alipay and 2 means WeChat; any other value only stores the amount. The price
     * uses integer division, so 1000 gold asks for 100 and 1005 also asks for 100.
     */
    public void startPay(int chargeAmount, int payType) {
        this.chargeAmount = chargeAmount;
        if (payType == 1) {
            showLoading();
            MoneyManager.MoneyGetAliPayOrder(chargeAmount / 10);
        } else if (payType == 2) {
            isLoadingShowing();
            MoneyManager.MoneyGetWeiChatPayOrder(chargeAmount / 10);
        }
    }

    @Subscribe
    public void onEventMainThread(BalanceNotification res) {
        // 首充且金额不低于1000时弹出档位奖励
        if (this.firstCharge) {
            // Cleared first so a first charge produces at most one popup. For example, a first
            // charge of 800 clears the flag and falls through to the toast.
            this.firstCharge = false;
            if (this.chargeAmount >= 1000) {
                showGoldTier(this.chargeAmount);
                // Returning skips the toast and onPayExit, so the popup stays on screen and its
                // button handles what happens next.
                return;
            }
        }
        // The toast appears 1000 ms after the balance notice; onPayExit runs at once.
        this.handler.postDelayed(new ChargeSuccessToastRunnable(ChargeGoldBaseActivity.this), 1000L);
        onPayExit();
    }

    @Subscribe
    public void onEventMainThread(StatusMessage res) {
        // Runs for every StatusMessage, even when this activity is not in front; the default
        // implementation does nothing.
        onQueryFinished();
        if (DisplayUtil.getActivity() == this) {
            showAlert(res.message);
        }
    }

    protected void onQueryFinished() {
    }

    public void onPayExit() {
        if (this.payListener != null) {
            removeAllPages();
        }
    }

    public void refreshPayState() {
        if (this.payListener != null) {
            removeAllPages();
        }
    }

    public void refreshPayUi() {
        refreshPayState();
    }

    public void showPayConfirming() {
        showToast("支付结果确认中");
    }

    /**
     * Error code 1 is reported as a timeout; every other code gets the generic failure text.
     */
    public void showPayError(int error) {
        if (error == 1) {
            showToast("支付超时，请检查网络");
        } else {
            showToast("支付失败");
        }
        refreshPayState();
    }

    protected void showGoldTier(int cost) {
        this.pushPage(new GoldTierView(this, cost));
    }

    public void setPayListener(ChargeGoldAmountView listener) {
        this.payListener = listener;
    }

    /**
     * Popup whose background and height depend on the charged amount. Cost of 5000 or more, 2000
     * or more, and below 2000 each pick a different image. For example, 3000 uses the middle image
     * and the 380.5 dp height, while 1500 uses the default image and 328 dp.
     */
    public class GoldTierView extends AnimatedPopupView {
        public GoldTierView(ActivityBase act, int cost) {
            super(act);
            int resId = 2130837667;
            if (cost >= 5000) {
                resId = 2130837669;
            } else if (cost >= 2000) {
                resId = 2130837668;
            }
            setBackgroundResource(resId);
            setOrientation(LinearLayout.VERTICAL);
            setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
            View view = new View(act);
            // A 150x39 dp pressed-state button placed at the bottom centre with a 15 dp margin;
            // its click handler gets both the popup and the activity.
            view.setBackground(DisplayUtil.createResStateDrawable(2130837663, 2130837664));
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(DisplayUtil.dpToPx(150), DisplayUtil.dpToPx(39));
            params.bottomMargin = DisplayUtil.dpToPx(15);
            addView(view, params);
            view.setOnClickListener(new ChargeGoldBaseActivityClick(this, ChargeGoldBaseActivity.this));
            // The popup is centred in a RelativeLayout parent at 280 dp wide.
            RelativeLayout.LayoutParams ps = new RelativeLayout.LayoutParams(DisplayUtil.dpToPx(280), DisplayUtil.dpToPx(cost < 2000 ? 328 : 380.5f));
            ps.addRule(RelativeLayout.CENTER_IN_PARENT, 1);
            setLayoutParams(ps);
        }
    }
}
