/*
 * Click handler on the charge confirm screen that runs MoneyManager.MoneyHowToPayBank. The call is
 * static and takes nothing from the screen or the clicked view.
 */
package unnamed;

import android.view.View;

import com.draberio.jianai360.Module.MoneyManager;
import com.draberio.jianai360.activity.myAccount.ChargeGoldConfirmActivity;

public class ChargeGoldConfirmBankHelpClick implements View.OnClickListener {
    final ChargeGoldConfirmActivity activity;

    public ChargeGoldConfirmBankHelpClick(ChargeGoldConfirmActivity chargeGoldConfirmActivity) {
        activity = chargeGoldConfirmActivity;
    }

    @Override
    public void onClick(View view) {
        MoneyManager.MoneyHowToPayBank();
    }
}
