/*
 * Tapping the picker backdrop reapplies the current count, which only closes the picker and resets
 * the arrow.
 */
package unnamed;

import android.view.View;

class GiftCountResetListener implements View.OnClickListener {
    final GiftPanel panel;

    GiftCountResetListener(GiftPanel panel) {
        this.panel = panel;
    }

    @Override
    public void onClick(View view) {
        this.panel.setGiftCount(this.panel.giftCount);
    }
}
