/*
 * Runs when a confirm dialog button is pressed, ignoring which button it was. It pops the page if
 * idle, removes selectedUser from the adapter's items and refreshes the empty state. selectedUser
 * is cleared last because the removal needs it.
 */
package unnamed;

import com.draberio.jianai360.activity.cheat.CheatBlackListActivity;

public class CheatBlackListRemoveCallback implements ConfirmDialog.ConfirmDialogListener {
    final CheatBlackListActivity activity;

    public CheatBlackListRemoveCallback(CheatBlackListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onButtonClick(int which) {
        this.activity.popPageIfIdle();
        this.activity.adapter.items.remove(this.activity.selectedUser);
        this.activity.adapter.refreshEmptyState();
        this.activity.selectedUser = null;
    }
}
