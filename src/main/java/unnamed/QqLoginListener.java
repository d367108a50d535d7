/*
 * Bind-screen QQ sign-in handler. It saves the access token in pendingState, gives the open ID,
 * token and expiry to the activity's auth client, then builds a BindRequest from that client's
 * token, stores it as the pending dialog and runs its request with the second auth listener.
 */
package unnamed;

import com.draberio.jianai360.activity.Main.user.BindSettingsActivity;

import org.json.JSONObject;

/**
 * QQ sign-in result on the bind screen: keeps the token, then asks QQ for the user's profile.
 */
public class QqLoginListener implements LoginCallback {
    final BindSettingsActivity activity;

    public QqLoginListener(BindSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(Object obj) {
        try {
            JSONObject json = (JSONObject) obj;
            String openId = json.getString("openid");
            // From here pendingState holds the access token; QqUserInfoListener later sends it to
            // BindQQ.
            activity.pendingState = json.getString("access_token");
            activity.authApi.setOpenId(openId);
            activity.authApi.setAccessToken(activity.pendingState, json.getString("expires_in"));
            // Stored on the activity first and read back through getPendingDialog, so the activity
            // holds the same request that is started.
            BindSettingsActivity.setPendingDialog(activity, new BindRequest(activity, activity.authApi.getToken()));
            BindSettingsActivity.getPendingDialog(activity).request(BindSettingsActivity.getSecondAuthListener(activity));
        } catch (Exception e) {
            // A missing key or a wrong result type ends here, with the exception text in the
            // toast.
            activity.showToast("绑定失败:" + e.toString());
        }
    }

    @Override
    public void onError(LoginError error) {
        activity.showToast("onError: " + error.detail);
    }

    @Override
    public void onCancel() {
        activity.showToast("QQ授权取消");
    }
}
