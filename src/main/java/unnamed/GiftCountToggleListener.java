/*
 * Opens or closes the count picker when the count row is tapped, rotating the arrow 180 degrees
 * while the picker is open.
 */
package unnamed;

import android.view.View;

//shows or hides the gift count picker
class GiftCountToggleListener implements View.OnClickListener {
    final GiftPanel panel;

    GiftCountToggleListener(GiftPanel panel) {
        this.panel = panel;
    }

    @Override
    public void onClick(View view) {
        if (this.panel.countPicker.getVisibility() == View.VISIBLE) {
            this.panel.countPicker.setVisibility(View.GONE);
            this.panel.arrowIcon.setRotation(0);
            return;
        }

        this.panel.countPicker.setVisibility(View.VISIBLE);
        // Hides the row that matches the current count, so only the other choices are offered.
        this.panel.countGrid.showPreset(this.panel.giftCount);
        this.panel.arrowIcon.setRotation(180);
    }
}
