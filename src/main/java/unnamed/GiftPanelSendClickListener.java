/*
 * Applies the typed custom count: returns to the main layout, stores the value through
 * setGiftCount and hides the keyboard.
 */
package unnamed;

import android.view.View;

//applies the custom gift count typed by the user
class GiftPanelSendClickListener implements View.OnClickListener {
    final GiftPanel panel;

    GiftPanelSendClickListener(GiftPanel panel) {
        this.panel = panel;
    }

    @Override
    public void onClick(View view) {
        this.panel.inputPanel.setVisibility(View.GONE);
        this.panel.mainLayout.setVisibility(View.VISIBLE);
        // The watcher keeps this button disabled unless the value is above zero.
        this.panel.setGiftCount(this.panel.getCurrentInputValue());
        this.panel.activity.hideKeyboardFromFocus();
    }
}
