/*
 * Greeting listener for a profile. When an option is chosen, it sets the API tag from the
 * activity, sends the chosen index as an int message to the profile's chatId and uid, and then
 * shows the activity's loading state.
 */
package unnamed;

import com.draberio.jianai360.Module.MessageMgr;
import com.draberio.jianai360.Module.ServerUtility;
import com.draberio.jianai360.activity.userProfile.UserProfileActivity;

public class ProfileActionCallback
    implements GreetingChooser.OnGreetingSelectedListener
{
    final UserProfileActivity activity;

    public ProfileActionCallback(UserProfileActivity a)
    {
        activity = a;
    }

    @Override
    public void onSelected(int i)
    {
        ServerUtility.SetAPITag(activity);
        MessageMgr.sendIntMessage(activity.userInfo.chatId, activity.userInfo.uid, i);
        activity.showLoading();
    }
}
