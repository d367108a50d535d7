/*
 * Runnable that, when run, finishes the UserProfileActivity passed to its constructor.
 */
package unnamed;

import com.draberio.jianai360.activity.userProfile.UserProfileActivity;

public class FinishProfileTask implements Runnable
{
    final UserProfileActivity __activity;

    public FinishProfileTask(UserProfileActivity a)
    {
        __activity = a;
    }

    @Override
    public void run()
    {
        __activity.finish();
    }
}
