/*
 * Handles the already-reported notice: whatever the button result, it only closes the dialog.
 */
package unnamed;

class ReportAckListener implements ConfirmDialog.ConfirmDialogListener {
    final MenuItemClickListener listener;
    ReportAckListener(MenuItemClickListener listener){
        this.listener = listener;
    }

    @Override
    public void onButtonClick(int rv) {
        listener.menu.activity.popPageIfIdle();
    }
}
