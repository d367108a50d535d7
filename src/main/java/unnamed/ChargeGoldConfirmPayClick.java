/*
 * Click handler shared by the confirm screen's pay buttons. Each button carries its own PayType in
 * its view tag.
 */
package unnamed;

import android.view.View;

import com.draberio.jianai360.activity.myAccount.ChargeGoldConfirmActivity;

public class ChargeGoldConfirmPayClick implements View.OnClickListener {
    final ChargeGoldConfirmActivity activity;

    public ChargeGoldConfirmPayClick(ChargeGoldConfirmActivity chargeGoldConfirmActivity) {
        activity = chargeGoldConfirmActivity;
    }

    @Override
    public void onClick(View view) {
        // The clicked view's tag must hold a PayType. The type is set before pay() so that the
        // payment uses it.
        ChargeGoldConfirmActivity.PayType payType = (ChargeGoldConfirmActivity.PayType) view.getTag();
        activity.setPayType(payType.type);
        activity.pay();
    }
}
