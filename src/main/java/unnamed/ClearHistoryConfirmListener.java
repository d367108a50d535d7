/*
 * Handles the answer to the clear-history confirmation: it closes the dialog, then clears the chat
 * only when the result is exactly 1.
 */
package unnamed;

class ClearHistoryConfirmListener implements ConfirmDialog.ConfirmDialogListener {
    final MenuItemClickListener listener;
    ClearHistoryConfirmListener(MenuItemClickListener listener){
        this.listener = listener;
    }

    @Override
    public void onButtonClick(int rv) {
        listener.menu.activity.popPageIfIdle();
        if(rv == 1){
            listener.menu.activity.clearChatHistory();
        }
    }
}
