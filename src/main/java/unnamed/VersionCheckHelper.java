/*
 * Reacts to the result of a server version check. A success with a newer server version pushes a
 * non-dismissable update dialog, optional or forced depending on the major version. A success with
 * no newer version goes straight to the target activity. Result code 216 shows a blocked-account
 * notice, and any other code shows the server's error message as a tip. The optional dialog's
 * callback calls enterMain to continue, while the forced and blocked dialogs only close
 * themselves.
 */
package unnamed;

import com.draberio.jianai360.Event.ResultEvent;
import com.draberio.jianai360.Event.ServerRequestResult;
import com.draberio.jianai360.Module.UserMgr;
import com.draberio.jianai360.Module.VersionUtility;
import com.draberio.jianai360.activity.ActivityBase;
import com.draberio.jianai360.activity.LoginSignup.LoadingActivity;
import com.draberio.jianai360.activity.MainActivity;

public class VersionCheckHelper {
    public static void handleResult(final ActivityBase base, int i, String s, final Class targetClass) {
        if(ResultEvent.isSuccess(i)) {
            // A success with a null or empty version string does nothing at all: no dialog and no
            // navigation.
            if(s != null && s.length() > 0) {
                // Stored in the shared static before comparing, so later code and the dialog text
                // see the server's version.
                VersionUtility.versionName = s;
                // Compared component by component; only a strictly greater server version shows a
                // dialog.
                if(VersionUtility.compareVersions(VersionUtility.versionName, VersionUtility.getAppVersionName()) > 0) {
                    final ConfirmDialog confirmDialog = new ConfirmDialog(base);
                    // Same major version: optional update, otherwise the update is forced
                    if(VersionUtility.isSameMajorVersion(VersionUtility.versionName, VersionUtility.getAppVersionName())) {
                        confirmDialog.setMessage((new StringBuilder("发现新版本")).append(VersionUtility.versionName).append(",是否更新?").toString());
                        confirmDialog.setButtons((new String[]{
                                "\u53D6\u6D88", "\u786E\u5B9A"
                        }), new UpdateConfirmCallback(base, targetClass));
                    } else {
                        confirmDialog.setTitleAndMessage("发现新版本啦！", "为了带来更好的用户体验，我们对程序进行了全面的优化，请您及时更新版本，给您带来的不便，请见谅。");
                        confirmDialog.setButtons((new String[]{
                                "\u7ACB\u5373\u66F4\u65B0"
                        }), new ForceUpdateCallback(base));
                    }
                    // Back key and outside taps are disabled so the user must press a button, and
                    // the button callbacks are what drive navigation.
                    confirmDialog.setCancelOnBackKey(false);
                    confirmDialog.setCancelOnOutArea(false);
                    base.pushPage(confirmDialog);
                } else {
                    enterMain(base, targetClass);
                }
            }
        } else
        if(i == 216) {
            final ConfirmDialog confirmDialog1 = new ConfirmDialog(base);
            confirmDialog1.setCancelOnBackKey(false);
            confirmDialog1.setCancelOnOutArea(false);
            confirmDialog1.setMessage("抱歉，您的账户未通过审核或被封禁，如有疑问请联系客服。客服电话/QQ：4000-000-000");
            confirmDialog1.setButtons((new String[] {
                    "\u6211\u77E5\u9053\u4E86"
            }), new AccountBlockedCallback(base));
            base.pushPage(confirmDialog1);
        } else {
            base.showTip(ServerRequestResult.GetErrorMsg(i));
        }
    }

    public static void enterMain(ActivityBase base, Class targetClass) {
        // Only a start from the loading screen sets the pending VIP flag on MainActivity.
        if(base instanceof LoadingActivity)
            MainActivity.pendingVip = true;
        // User state is reset before the target activity is opened, so the new screen starts from
        // a fresh state.
        UserMgr.resetUserState();
        base.openActivity(targetClass);
    }
}
