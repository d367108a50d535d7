/*
 * Handles the in-account VIP purchase button. If the user can cover the price, it builds a
 * confirmation dialog that describes the gold and coupon split and pushes it as a page, and
 * PayConfirmListener makes the payment on confirm. Otherwise it shows the top-up dialog.
 */
package unnamed;

import android.view.View;

import com.draberio.jianai360.Module.UserMgr;
import com.draberio.jianai360.activity.myAccount.BecomeVIP2Activity;
import com.draberio.jianai360.activity.myAccount.ChargeGoldActivity;

public class BuyVipClickListener implements View.OnClickListener{
    final BecomeVIP2Activity activity;

    public BuyVipClickListener(BecomeVIP2Activity activity){
        this.activity=activity;
    }

    @Override
    public void onClick(View v) {
        if (UserMgr.currentUser.HasEnoughGold(activity.price)) {
            ConfirmDialog dlg=new ConfirmDialog(activity);
            double gold=activity.price;
            double coupon = 0;
            // HasEnoughGold has passed, but gold may still be below the price, and the shortfall
            // is shown as coupons. Example: a price of 30 with 12.5 gold gives gold 12.5 and
            // coupon 17.5.
            if(UserMgr.currentUser.gold<activity.price){
                gold=UserMgr.currentUser.gold;
                coupon=activity.price-gold;
            }
            String msg = "本次将花费" + DisplayUtil.formatOneDecimal(gold) +"金币"+" + "+ DisplayUtil.formatOneDecimal(coupon) +"点券";

            // Drops the zero part so the message names only gold or only coupons.
            if (gold == 0){
                msg = "本次将花费" + DisplayUtil.formatOneDecimal(coupon)+"点券";
            }
            else if (coupon == 0){
                msg = "本次将花费" + DisplayUtil.formatOneDecimal(gold)+"金币";
            }
            dlg.setMessage(msg);
            // Button index 1 is the confirm button, and PayConfirmListener pays only on that
            // index.
            dlg.setButtons(new String[]{"取消", "确定"}, new PayConfirmListener(this));
            activity.pushPage(dlg);
        } else {
            ChargeGoldActivity.showCostDialog(activity, activity.price, "抱歉，您的账户余额不足,请去充值或选择其他支付方式");
        }
    }
}
