/*
 * Handles an option list's cancel button by popping the current page, but only while the activity
 * is not animating.
 */
package unnamed;

import android.view.View;

import com.draberio.jianai360.activity.ActivityBase;

class CancelClickListener implements View.OnClickListener {
    final OptionListPanel panel;
    final ActivityBase activity;

    CancelClickListener(OptionListPanel panel, ActivityBase activity) {
        this.panel = panel;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The panel's context must be an ActivityBase or the cast throws. Clicks made during an
        // animation are ignored.
        if (!((ActivityBase)panel.getContext()).isAnimating()) {
            activity.popPageIfIdle();
        }
    }
}
