/*
 * Click handler for one amount tile in the charge panel. It moves the panel's single checked mark
 * to this tile's index.
 */
package unnamed;

import android.view.View;

class AmountSelectClick implements View.OnClickListener {
    final int index;
    final ChargeGoldAmountView panel;

    AmountSelectClick(ChargeGoldAmountView amountView, int position) {
        this.panel = amountView;
        this.index = position;
    }

    @Override
    public void onClick(View view) {
        // Uncheck the old tile before overwriting selectedAmount. Clicking the tile that is
        // already checked unchecks it and then checks it again.
        panel.amountViews[panel.selectedAmount].setChecked(false);
        panel.selectedAmount = this.index;
        panel.amountViews[panel.selectedAmount].setChecked(true);
    }
}
