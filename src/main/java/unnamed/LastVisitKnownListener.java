/*
 * Button listener for the dialog that shows the exact last visit time. Whatever button index
 * arrives, it calls popPageIfIdle on the profile activity.
 */
package unnamed;

class LastVisitKnownListener
    implements ConfirmDialog.ConfirmDialogListener
{
    final LastVisitClickListener clickListener;

    LastVisitKnownListener(LastVisitClickListener lastvisitclicklistener)
    {
        this.clickListener = lastvisitclicklistener;
    }

    @Override
    public void onButtonClick(int i)
    {
        clickListener.activity.popPageIfIdle();
    }
}
