/*
 * Handles the single acknowledgement button of showNotice's dialog by closing the dialog page.
 */
package unnamed;

class ContactDialogListener implements ConfirmDialog.ConfirmDialogListener {
    final ContactInfoView owner;

    ContactDialogListener(ContactInfoView owner) {
        this.owner = owner;
    }

    @Override
    public void onButtonClick(int index) {
        owner.activity.popPageIfIdle();
    }
}
