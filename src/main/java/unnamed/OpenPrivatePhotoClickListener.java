/*
 * Click listener that opens PrivatePhotoViewActivity for the profile's userId and photos list,
 * always starting at index 0. The list is read from the activity when the click happens.
 */
package unnamed;

import android.view.View;

import com.draberio.jianai360.activity.userProfile.PrivatePhotoViewActivity;
import com.draberio.jianai360.activity.userProfile.UserProfileActivity;

public class OpenPrivatePhotoClickListener
    implements android.view.View.OnClickListener
{
    final UserProfileActivity activity;

    public OpenPrivatePhotoClickListener(UserProfileActivity a)
    {
        activity = a;
    }

    @Override
    public void onClick(View view)
    {
        PrivatePhotoViewActivity.start(activity, activity.userId, activity.photos, 0);
    }
}
