/*
 * Runnable that takes the activity from DisplayUtil.getActivity and calls finishAffinity on it,
 * resets the user state in UserMgr, then opens LoginActivity through that same activity.
 */
package unnamed;

import com.draberio.jianai360.Module.UserMgr;
import com.draberio.jianai360.activity.ActivityBase;
import com.draberio.jianai360.activity.LoginSignup.LoginActivity;

public final class LogoutTask
    implements Runnable
{
    @Override
    public void run()
    {
        ActivityBase activitybase = DisplayUtil.getActivity();
        activitybase.finishAffinity();
        UserMgr.resetUserState();
        activitybase.openActivity(LoginActivity.class);
    }
}
