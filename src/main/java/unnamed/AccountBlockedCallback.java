/*
 * Dismisses the blocked-account notice that VersionCheckHelper shows. Any button index pops the
 * page, and nothing else happens.
 */
package unnamed;

import com.draberio.jianai360.activity.ActivityBase;

final class AccountBlockedCallback implements ConfirmDialog.ConfirmDialogListener
{

    @Override
    public void onButtonClick(int i)
    {
        base.popPageIfIdle();
    }

    final ActivityBase base;

    AccountBlockedCallback(ActivityBase base)
    {
        this.base = base;
    }
}
