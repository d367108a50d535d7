/*
 * Handles the single button of the forced-update dialog. It pops the dialog page, then starts the
 * latest APK download with the flag set to true.
 */
package unnamed;

import com.draberio.jianai360.activity.ActivityBase;
import com.draberio.jianai360.app.MainService;

final class ForceUpdateCallback implements ConfirmDialog.ConfirmDialogListener
{

    @Override
    public void onButtonClick(int i)
    {
        base.popPageIfIdle();
        MainService.downloadLatestApk(true);
    }

    final ActivityBase base;

    ForceUpdateCallback(ActivityBase base)
    {
        this.base = base;
    }
}
