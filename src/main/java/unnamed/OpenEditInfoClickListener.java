/*
 * Click listener that starts EditMyInfomationActivity with the held UserProfileActivity and its
 * userId, read when the click happens. The clicked view is unused.
 */
package unnamed;

import android.view.View;

import com.draberio.jianai360.activity.userProfile.EditMyInfomationActivity;
import com.draberio.jianai360.activity.userProfile.UserProfileActivity;

public class OpenEditInfoClickListener implements android.view.View.OnClickListener
{
    final UserProfileActivity activity;

    public OpenEditInfoClickListener(UserProfileActivity a)
    {
        activity = a;
    }

    @Override
    public void onClick(View view)
    {
        EditMyInfomationActivity.start(activity, activity.userId);
    }
}
