package unnamed;

import android.view.View;

/**
 * One verification entry of the panel: under review (1) or verified (2) opens the status page,
 * anything else the verify page.
 */
class IdentifyItemClickListener implements View.OnClickListener {
    final UserPanelView panel;
    final int state;
    final Class<?>[] statusPages;
    final int index;
    final Class<?>[] verifyPages;

    IdentifyItemClickListener(UserPanelView panel, int state, Class<?>[] statusPages, int index, Class<?>[] verifyPages) {
        this.panel = panel;
        this.state = state;
        this.statusPages = statusPages;
        this.index = index;
        this.verifyPages = verifyPages;
    }

    @Override
    public void onClick(View v) {
        panel.activity.openActivity(state == 1 || state == 2 ? statusPages[index] : verifyPages[index]);
    }
}
