/*
 * Handles any button of the notice dialog by calling popPageIfIdle on the activity. The button
 * code is ignored.
 */
package unnamed;

import com.draberio.jianai360.activity.ActivityBase;

class NoticeConfirmListener implements ConfirmDialog.ConfirmDialogListener {
    final DoNotDisturbPanel panel;
    final ActivityBase activity;

    NoticeConfirmListener(DoNotDisturbPanel panel, ActivityBase activity) {
        this.panel = panel;
        this.activity = activity;
    }

    @Override
    public void onButtonClick(int code) {
        activity.popPageIfIdle();
    }
}
