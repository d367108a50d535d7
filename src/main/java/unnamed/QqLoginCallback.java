/*
 * Receives the result of the third-party login and turns it into a user-info request. On success
 * it reads the open id, access token and expiry from the JSON reply. It stores them on the
 * activity's tencentApi and savedAccount, then builds a BindRequest with the token and issues it.
 * Errors, cancellation, empty replies and parse failures each end in a toast.
 */
package unnamed;

import android.util.Log;

import com.draberio.jianai360.activity.LoginSignup.LoginActivity;

import org.json.JSONObject;

public class QqLoginCallback implements LoginCallback
{
  final LoginActivity activity;

  public QqLoginCallback(LoginActivity lAct)
    {
      this.activity = lAct;
    }

  @Override
  public void onError(LoginError loginerror)
    {
      activity.showToast("onError: " + loginerror.detail);
    }

  @Override
  public void onComplete(Object obj)
    {
      if(obj == null)
      {
        activity.showToast("返回为空,登录失败");
        return;
      }
      Log.i("NDKQQ", "登录成功");
      try
      {
        JSONObject json = (JSONObject)obj;
        if(json != null && json.length() == 0)
        {
          activity.showToast("返回为空, 登录失败");
          return;
        }
        // getString throws when a key is missing, and that lands in the catch below with the
        // exception text in the toast.
        String openId = json.getString("openid");
        activity.savedAccount = json.getString("access_token");
        String expires = json.getString("expires_in");
        activity.tencentApi.setOpenId(openId);
        activity.tencentApi.setAccessToken(activity.savedAccount, expires);
        // Fetch the QQ user info once the token is set
        LoginActivity.setAuthResult(activity, new BindRequest(activity, activity.tencentApi.getToken()));
        LoginActivity.getAuthResult(activity).request(LoginActivity.getWechatListener(activity));
      }
      catch(Exception e)
      {
        activity.showToast("登录失败:" + e.toString());
      }
    }

  @Override
  public void onCancel()
    {
      activity.showToast("QQ登录取消");
    }
}
