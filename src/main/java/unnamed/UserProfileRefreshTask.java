/*
 * Runnable whose only action is to call showGuideOverlay on the UserProfileActivity it holds.
 */
package unnamed;

import com.draberio.jianai360.activity.userProfile.UserProfileActivity;

public class UserProfileRefreshTask
    implements Runnable
{
    final UserProfileActivity activity;

    public UserProfileRefreshTask(UserProfileActivity a)
    {
        activity = a;
    }

    @Override
    public void run()
    {
        activity.showGuideOverlay();
    }
}
