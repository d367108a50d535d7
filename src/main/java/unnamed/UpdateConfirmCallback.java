/*
 * Handles the optional-update dialog. Every button pops the dialog and continues to the target
 * screen. Only the second button (index 1) first starts the APK download, with the flag set to
 * false.
 */
package unnamed;

import com.draberio.jianai360.activity.ActivityBase;
import com.draberio.jianai360.app.MainService;

final class UpdateConfirmCallback implements ConfirmDialog.ConfirmDialogListener
{

    @Override
    public void onButtonClick(int i)
    {
        base.popPageIfIdle();
        if(i == 1)
            MainService.downloadLatestApk(false);
        VersionCheckHelper.enterMain(base, targetClass);
    }

    final ActivityBase base;
    final Class targetClass;

    UpdateConfirmCallback(ActivityBase base, Class targetClass)
    {
        this.base = base;
        this.targetClass = targetClass;
    }

}
