/*
 * Second step of the third-party login: turns the user-info reply into an app login. It reads the
 * nickname, gender and avatar URL and shows the loading indicator. It then passes these, together
 * with the stored open id and the access token kept in savedAccount, to LoginMgr.LoginQQ. Empty
 * replies, cancellation and errors end in a toast.
 */
package unnamed;

import android.util.Log;

import com.draberio.jianai360.Module.LoginMgr;
import com.draberio.jianai360.Module.VersionUtility;
import com.draberio.jianai360.activity.LoginSignup.LoginActivity;

import org.json.JSONObject;

public class QqUserInfoCallback implements LoginCallback
{
  final LoginActivity activity;

  public QqUserInfoCallback(LoginActivity lAct)
    {
      this.activity = lAct;
    }

  @Override
  public void onError(LoginError loginerror)
    {
      activity.showToast("用户信息 onError: " + loginerror.detail);
    }

  @Override
  public void onComplete(Object obj)
    {
      if(obj == null)
      {
        activity.showToast("用户信息为空");
        return;
      }
      Log.i("NDKQQ", "用户成功" + obj.toString());
      try
      {
        JSONObject json = (JSONObject)obj;
        json.getInt("ret");
        String nickname = json.getString("nickname");
        String gender = json.getString("gender");
        gender = json.getString("gender");
        String imgUrl = json.getString("figureurl_qq_2");
        // Falls back to the smaller avatar field when the larger one is empty. getString still
        // throws if either key is absent, which ends in the parse-error toast.
        if(imgUrl == null || imgUrl.length() == 0)
        {
          imgUrl = json.getString("figureurl_qq_1");
        }
        // 1 for male, 2 for anything else
        int genderCode = gender.equals("\u7537") ? 1 : 2;
        activity.showLoading();
        LoginMgr.LoginQQ(activity.tencentApi.getOpenId(), genderCode, imgUrl, nickname, activity.savedAccount);
        VersionUtility.LogRegStep(5);
        // The stats event is sent only when a current activity is available. The login request
        // above has already gone out either way.
        if(DisplayUtil.getActivity() != null)
        {
          StatsAgent.onEvent(DisplayUtil.getActivity(), "LoginQQ", "");
        }
      }
      catch(Exception e)
      {
        activity.showToast("用户信息解析错误");
      }
    }

  @Override
  public void onCancel()
    {
      activity.showToast("取消获取用户信息");
    }
    }
