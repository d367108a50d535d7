/*
 * Enables the send button as soon as any gift is chosen on a page.
 */
package unnamed;

import com.draberio.jianai360.Entity.GiftItem;

class GiftPageItemListener implements GiftListView.OnGiftSelectListener {
    final GiftPanel panel;

    GiftPageItemListener(GiftPanel panel) {
        this.panel = panel;
    }

    @Override
    public void onGiftSelected(GiftItem item) {
        this.panel.sendButton.setEnabled(true);
    }
}
