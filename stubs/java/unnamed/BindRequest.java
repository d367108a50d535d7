// Stand-in for the QQ open SDK's user-info request (UserInfo): answers with the signed-in QQ
// user's profile, taken from the settings "qq.nickname" and "qq.gender".
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

public class BindRequest {

    private final QQAuthClient.Token token;

    public BindRequest(Context context, QQAuthClient.Token token) {
        this.token = token;
    }

    public void request(final LoginCallback listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                if (token.openId == null || token.accessToken == null) {
                    listener.onError(new LoginError("not signed in"));
                    return;
                }
                try {
                    JSONObject json = new JSONObject();
                    json.put("ret", 0);
                    json.put("nickname", System.getProperty("qq.nickname", "QQ用户"));
                    json.put("gender", System.getProperty("qq.gender", "男"));
                    // Both avatar URLs are always empty here, whereas the QQ service returns
                    // picture addresses.
                    json.put("figureurl_qq_1", "");
                    json.put("figureurl_qq_2", "");
                    listener.onComplete(json);
                } catch (JSONException e) {
                    listener.onError(new LoginError(e.getMessage()));
                }
            }
        });
    }
}
