/*
 * Click listener that ignores the clicked view and opens ContactInfomationActivity from the
 * UserProfileActivity given at construction, using that activity's openActivity helper.
 */
package unnamed;

import android.view.View;

import com.draberio.jianai360.activity.userProfile.ContactInfomationActivity;
import com.draberio.jianai360.activity.userProfile.UserProfileActivity;

public class OpenContactInfoClickListener
    implements android.view.View.OnClickListener
{
    final UserProfileActivity activity;

    public OpenContactInfoClickListener(UserProfileActivity a)
    {
        activity = a;
    }

    @Override
    public void onClick(View view)
    {
        activity.openActivity(ContactInfomationActivity.class);
    }
}
