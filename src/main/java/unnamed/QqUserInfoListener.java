/*
 * Reads the QQ profile returned on the bind screen, choosing the larger avatar when present and
 * mapping gender to a code, then shows loading and calls BindManager.BindQQ with the open ID and
 * the access token saved earlier.
 */
package unnamed;

import com.draberio.jianai360.Module.BindManager;
import com.draberio.jianai360.activity.Main.user.BindSettingsActivity;

import org.json.JSONObject;

/**
 * QQ profile on the bind screen: binds that QQ account; BindQQResultEvent answers.
 */
public class QqUserInfoListener implements LoginCallback {
    final BindSettingsActivity activity;

    public QqUserInfoListener(BindSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(Object obj) {
        try {
            JSONObject json = (JSONObject) obj;
            String nickname = json.getString("nickname");
            String imgUrl = json.getString("figureurl_qq_2");
            if (imgUrl.length() == 0)
                imgUrl = json.getString("figureurl_qq_1");
            // Same mapping as the startup login: 1 for the male value, 2 for any other, including
            // an empty gender.
            int genderCode = json.getString("gender").equals("\u7537") ? 1 : 2;
            activity.showLoading();
            // pendingState must already hold the token written by QqLoginListener; this listener
            // never sets it.
            BindManager.BindQQ(activity.authApi.getOpenId(), genderCode, imgUrl, nickname, activity.pendingState);
        } catch (Exception e) {
            // A missing field or a non-JSON result lands here, and no bind request is sent.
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
