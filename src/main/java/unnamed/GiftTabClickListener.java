/*
 * Switches the panel to this listener's fixed tab index, which restyles the headers and shows that
 * tab's gift page.
 */
package unnamed;

import android.view.View;

class GiftTabClickListener implements View.OnClickListener {
    final int tabIndex;
    final GiftPanel panel;

    GiftTabClickListener(GiftPanel panel, int tabIndex) {
        this.panel = panel;
        this.tabIndex = tabIndex;
    }

    @Override
    public void onClick(View view) {
        this.panel.setTabIndex(this.tabIndex);
    }
}
