/*
 * Handles the QQ profile callback on the startup screen. On completion it reads nickname, avatar
 * URL and gender from the JSON, shows loading, passes them with the open ID and stored auth info
 * to LoginMgr.LoginQQ, then logs a registration step. Errors and cancels only show a toast.
 */
package unnamed;

import com.draberio.jianai360.Module.LoginMgr;
import com.draberio.jianai360.Module.VersionUtility;
import com.draberio.jianai360.activity.LoginSignup.StartupActivity;

import org.json.JSONObject;

/**
 * QQ profile on the startup screen: logs in to the server with it.
 */
public class QQAuthListener implements LoginCallback {
    final StartupActivity activity;

    public QQAuthListener(StartupActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(Object obj) {
        // A result that is not a JSONObject, or any missing key, throws into the catch, so no
        // login call is made.
        try {
            JSONObject json = (JSONObject) obj;
            String nickname = json.getString("nickname");
            // The larger avatar field is preferred; an empty value falls back to figureurl_qq_1.
            String imgUrl = json.getString("figureurl_qq_2");
            if (imgUrl.length() == 0)
                imgUrl = json.getString("figureurl_qq_1");
            // 1 for male, 2 for anything else
            int genderCode = json.getString("gender").equals("\u7537") ? 1 : 2;
            activity.showLoading();
            LoginMgr.LoginQQ(activity.authClient.getOpenId(), genderCode, imgUrl, nickname, activity.authInfo);
            VersionUtility.LogRegStep(5);
        } catch (Exception e) {
            activity.showToast("用户信息解析错误");
        }
    }

    @Override
    public void onError(LoginError error) {
        activity.showToast("用户信息 onError: " + error.detail);
    }

    @Override
    public void onCancel() {
        activity.showToast("取消获取用户信息");
    }
}
