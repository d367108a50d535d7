/*
 * Handler for the charge button that starts payment with the panel's current amount and payment
 * selections.
 */
package unnamed;

import android.view.View;

class ChargeNowClick implements View.OnClickListener {
    final ChargeGoldAmountView panel;

    ChargeNowClick(ChargeGoldAmountView amountView) {
        this.panel = amountView;
    }

    @Override
    public void onClick(View view) {
        // Payment index 0 is sent as 1 and index 1 as 2.
        this.panel.activity.startPay(
                ChargeGoldAmountView.amounts[this.panel.selectedAmount],
                this.panel.selectedPay + 1);
    }
}
