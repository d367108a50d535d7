/*
 * Click listener that ignores the clicked view and opens EditHeartActivity through the
 * openActivity helper of the UserProfileActivity given at construction.
 */
package unnamed;

import android.view.View;

import com.draberio.jianai360.activity.userProfile.EditHeartActivity;
import com.draberio.jianai360.activity.userProfile.UserProfileActivity;

public class OpenEditHeartClickListener implements android.view.View.OnClickListener
{
    final UserProfileActivity activity;

    public OpenEditHeartClickListener(UserProfileActivity a)
    {
        activity = a;
    }

    @Override
    public void onClick(View view)
    {
        activity.openActivity(EditHeartActivity.class);
    }
}
