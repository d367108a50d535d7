/*
 * Closes the share panel by popping the current page, ignoring clicks while the panel's
 * ActivityBase context is animating.
 */
package unnamed;

import android.view.View;

import com.draberio.jianai360.activity.ActivityBase;

class ShareCancelListener implements View.OnClickListener {
    final SharePanel panel;

    ShareCancelListener(SharePanel panel) {
        this.panel = panel;
    }

    @Override
    public void onClick(View view) {
        if (!((ActivityBase)panel.getContext()).isAnimating()) {
            panel.activity.popPageIfIdle();
        }
    }
}
