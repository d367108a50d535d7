/*
 * Pops the resend dialog, then resends the bound message only when button 1 was pressed.
 */
package unnamed;

class ResendConfirmListener implements ConfirmDialog.ConfirmDialogListener {
    final ResendClickListener parent;

    ResendConfirmListener(ResendClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onButtonClick(int which) {
        parent.adapter.activity.popPageIfIdle();
        if (which == 1) {
            parent.adapter.activity.sendHistoryItem(parent.adapter.msgItem);
        }
    }
}
