/*
 * Handles the answer to the blacklist confirmation: it closes the dialog first, then blacklists
 * the peer on any nonzero result.
 */
package unnamed;

class BlacklistConfirmListener implements ConfirmDialog.ConfirmDialogListener {
    final MenuItemClickListener listener;
    BlacklistConfirmListener(MenuItemClickListener listener){
        this.listener = listener;
    }

    @Override
    public void onButtonClick(int rv) {
        listener.menu.activity.popPageIfIdle();
        if(rv != 0){
            listener.menu.activity.addToBlacklist();
        }
    }
}
