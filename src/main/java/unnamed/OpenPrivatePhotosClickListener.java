/*
 * Click listener that opens PrivatePhotosActivity for the profile currently shown in the held
 * UserProfileActivity.
 */
package unnamed;

import android.view.View;

import com.draberio.jianai360.activity.PrivatePhotosActivity;
import com.draberio.jianai360.activity.userProfile.UserProfileActivity;

public class OpenPrivatePhotosClickListener
    implements android.view.View.OnClickListener
{
    final UserProfileActivity activity;

    public OpenPrivatePhotosClickListener(UserProfileActivity a)
    {
        activity = a;
    }

    @Override
    public void onClick(View view)
    {
        // The photos and userId are handed over through static fields on PrivatePhotosActivity, so
        // they must be set before openActivity. Each later click overwrites them.
        PrivatePhotosActivity.photoItems = activity.photos;
        PrivatePhotosActivity.userId = activity.userId;
        activity.openActivity(PrivatePhotosActivity.class);
    }
}
