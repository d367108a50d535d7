/*
 * Button listener for the non-VIP last-visit prompt. It first calls popPageIfIdle on the profile
 * activity, then launches BecomeVIPActivity only for button index 1, the second of the dialog's
 * two buttons.
 */
package unnamed;

import android.content.Context;

import com.draberio.jianai360.activity.myAccount.BecomeVIPActivity;

class LastVisitNotVipListener
    implements ConfirmDialog.ConfirmDialogListener
{
    final LastVisitClickListener clickListener;

    LastVisitNotVipListener(LastVisitClickListener lastvisitclicklistener)
    {
        this.clickListener = lastvisitclicklistener;
    }

    @Override
    public void onButtonClick(int i)
    {
        clickListener.activity.popPageIfIdle();
        // Index 0, the first button, only closes the dialog page.
        if (i == 1)
        {
            BecomeVIPActivity.launch((Context) clickListener.activity);
        }
    }
}
