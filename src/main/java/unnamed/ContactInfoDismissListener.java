/*
 * Listener paired with a ContactInfoDialog. It stores both the dialog and its activity, but
 * onButtonClick reads only the activity.
 */
package unnamed;

import com.draberio.jianai360.activity.ActivityBase;

/**
 * Any button index closes the top page through the activity.
 */
class ContactInfoDismissListener
    implements ConfirmDialog.ConfirmDialogListener
{
    final ContactInfoDialog dialog;
    final ActivityBase base;

    ContactInfoDismissListener(ContactInfoDialog contactinfodialog, ActivityBase activitybase)
    {
        dialog = contactinfodialog;
        base = activitybase;
    }

    @Override
    public void onButtonClick(int i)
    {
        base.popPageIfIdle();
    }
}
