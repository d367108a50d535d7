/*
 * Enables the custom-count confirm button only while the typed value is above zero; an empty box
 * reads as 0 and keeps it disabled.
 */
package unnamed;

class GiftCountTextWatcher extends SimpleTextWatcher {
    final GiftPanel panel;

    GiftCountTextWatcher(GiftPanel panel) {
        this.panel = panel;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        int value = this.panel.getCurrentInputValue();

        if (value > 0) {
            this.panel.confirmButton.setEnabled(true);
        } else {
            this.panel.confirmButton.setEnabled(false);
        }
    }
}
