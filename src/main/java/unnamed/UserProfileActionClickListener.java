package unnamed;

import android.view.View;

import com.draberio.jianai360.activity.userProfile.UserProfileActivity;

/**
 * Delegates every click to the activity's openChat; the clicked view is ignored.
 */
public class UserProfileActionClickListener
    implements android.view.View.OnClickListener
{
    final UserProfileActivity activity;

    public UserProfileActionClickListener(UserProfileActivity a)
    {
        activity = a;
    }

    @Override
    public void onClick(View view)
    {
        activity.openChat();
    }
}
