/*
 * Hides the invite bar on tap; GONE also frees the space it took in the layout.
 */
package unnamed;

import android.view.View;

class BannerCloseListener implements View.OnClickListener {
    final YueHuiEntryPage page;

    BannerCloseListener(YueHuiEntryPage page) {
        this.page = page;
    }

    @Override
    public void onClick(View view) {
        page.inviteBar.setVisibility(View.GONE);
    }
}
