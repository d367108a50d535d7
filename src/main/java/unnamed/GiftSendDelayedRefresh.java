/*
 * Runs shortly after the stock page is rebuilt, and enables send only if that page has a selected
 * view.
 */
package unnamed;

class GiftSendDelayedRefresh implements Runnable {
    final GiftPanel panel;

    GiftSendDelayedRefresh(GiftPanel panel) {
        this.panel = panel;
    }

    @Override
    public void run() {
        this.panel.sendButton.setEnabled(this.panel.giftPages[this.panel.currentTab].selectedView != null);
    }
}
