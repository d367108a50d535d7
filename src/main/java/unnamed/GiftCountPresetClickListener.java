/*
 * Handles a tap on one row of the count picker. The custom row opens the typed-count input, and
 * any other row applies its preset count.
 */
package unnamed;

import android.view.View;

import com.draberio.jianai360.activity.ActivityBase;

class GiftCountPresetClickListener implements View.OnClickListener {
    final int presetIndex;
    final GiftPanel panel;
    final GiftPanel.GiftCountGrid grid;
    final ActivityBase activity;

    GiftCountPresetClickListener(GiftPanel.GiftCountGrid grid, GiftPanel panel, int presetIndex, ActivityBase activity) {
        this.grid = grid;
        this.panel = panel;
        this.presetIndex = presetIndex;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Index 0 is the custom row: the main layout is swapped for the input panel, and the
        // keyboard is opened for countInput.
        if (this.presetIndex == 0) {
            this.panel.mainLayout.setVisibility(View.GONE);
            this.panel.inputPanel.setVisibility(View.VISIBLE);
            this.panel.countInput.requestFocus();
            this.activity.showKeyboard(this.panel.countInput);
            this.panel.countPicker.setVisibility(View.GONE);
            return;
        }
        // e.g. index 3 sets the count to 520.
        this.panel.setGiftCount(this.grid.presetCounts[this.presetIndex]);
    }
}
