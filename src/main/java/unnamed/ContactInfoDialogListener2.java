package unnamed;

import com.draberio.jianai360.activity.ActivityBase;

/**
 * Any button index closes the top page through the activity.
 */
class ContactInfoDialogListener2
    implements ConfirmDialog.ConfirmDialogListener
{
    final ContactInfoDialog dialog;
    final ActivityBase base;

    ContactInfoDialogListener2(ContactInfoDialog contactinfodialog, ActivityBase activitybase)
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
