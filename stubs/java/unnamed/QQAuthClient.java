// Stand-in for the QQ open SDK's client (Tencent): no QQ app here, so a sign-in is answered the
// way QQ answers it, with an open id derived from the setting "qq.user".
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

public class QQAuthClient {

    public static class Token {
        public final String openId;
        public final String accessToken;

        Token(String openId, String accessToken) {
            this.openId = openId;
            this.accessToken = accessToken;
        }
    }

    private String openId;
    private String accessToken;

    public static QQAuthClient createInstance(String appId, Context context) {
        return new QQAuthClient();
    }

    /**
     * Never opens QQ or a web page as the real SDK does; it answers on the main thread with JSON
     * built from the property qq.user, and its return value is always 0.
     */
    public int login(final Activity activity, String scope, final LoginCallback listener) {
        final String user = System.getProperty("qq.user", "qq-user");
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                try {
                    JSONObject json = new JSONObject();
                    json.put("openid", "qq-" + user);
                    json.put("access_token", "token-" + user);
                    json.put("expires_in", "7776000");
                    listener.onComplete(json);
                } catch (JSONException e) {
                    listener.onError(new LoginError(e.getMessage()));
                }
            }
        });
        return 0;
    }

    public void logout(Context context) {
        openId = null;
        accessToken = null;
    }

    /** Delivers a sign-in result that QQ hands back in an activity result. */
    public static boolean handleActivityResult(int requestCode, int resultCode, Intent data, LoginCallback listener) {
        String response = data == null ? null : data.getStringExtra("qq_response");
        if (response == null) {
            return false;
        }
        try {
            listener.onComplete(new JSONObject(response));
        } catch (JSONException e) {
            listener.onError(new LoginError(e.getMessage()));
        }
        return true;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    /**
     * expiresIn is ignored here, unlike the real SDK, which keeps the expiry with the token.
     */
    public void setAccessToken(String accessToken, String expiresIn) {
        this.accessToken = accessToken;
    }

    public String getOpenId() {
        return openId;
    }

    public Token getToken() {
        return new Token(openId, accessToken);
    }
}
