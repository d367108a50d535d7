package unnamed;

import com.draberio.jianai360.activity.LoginSignup.StartupActivity;

import org.json.JSONObject;

/**
 * QQ sign-in result on the startup screen: keeps the token, then asks QQ for the user's profile.
 */
public class AuthLoginListener implements LoginCallback {
    final StartupActivity activity;

    public AuthLoginListener(StartupActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(Object obj) {
        try {
            // A missing openid, access_token or expires_in key throws into the failure toast.
            JSONObject json = (JSONObject) obj;
            String openId = json.getString("openid");
            activity.authInfo = json.getString("access_token");
            activity.authClient.setOpenId(openId);
            activity.authClient.setAccessToken(activity.authInfo, json.getString("expires_in"));
            StartupActivity.setWechatApi(activity, new BindRequest(activity, activity.authClient.getToken()));
            StartupActivity.getWechatApi(activity).request(StartupActivity.getQqListener(activity));
        } catch (Exception e) {
            activity.showToast("登录失败:" + e.toString());
        }
    }

    @Override
    public void onError(LoginError error) {
        activity.showToast("onError: " + error.detail);
    }

    @Override
    public void onCancel() {
        activity.showToast("QQ登录取消");
    }
}
