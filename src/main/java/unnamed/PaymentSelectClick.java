/*
 * Click handler for one payment tile. It moves the charge panel's single checked mark to this
 * tile's index.
 */
package unnamed;

import android.view.View;

class PaymentSelectClick implements View.OnClickListener {
    final int index;
    final ChargeGoldAmountView panel;

    PaymentSelectClick(ChargeGoldAmountView amountView, int position) {
        this.panel = amountView;
        this.index = position;
    }

    @Override
    public void onClick(View view) {
        // Uncheck before reassigning selectedPay, otherwise the old tile would keep its check
        // mark.
        panel.payViews[panel.selectedPay].setChecked(false);
        panel.selectedPay = this.index;
        panel.payViews[panel.selectedPay].setChecked(true);
    }
}
