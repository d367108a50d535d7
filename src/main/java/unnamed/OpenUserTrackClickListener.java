/*
 * Click listener that starts UserTrackActivity with the profile activity, its userId and its
 * userInfo, all read at click time. The clicked view is unused.
 */
package unnamed;

import android.view.View;

import com.draberio.jianai360.activity.track.UserTrackActivity;
import com.draberio.jianai360.activity.userProfile.UserProfileActivity;

public class OpenUserTrackClickListener
    implements android.view.View.OnClickListener
{
    final UserProfileActivity activity;

    public OpenUserTrackClickListener(UserProfileActivity a)
    {
        activity = a;
    }

    @Override
    public void onClick(View view)
    {
        UserTrackActivity.start(activity, activity.userId, activity.userInfo);
    }
}
