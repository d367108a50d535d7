/*
 * Click listener that starts UploadPhotoActivity from the profile activity with the flag true. The
 * clicked view and the profile's userId are not used.
 */
package unnamed;

import android.view.View;

import com.draberio.jianai360.activity.userProfile.UploadPhotoActivity;
import com.draberio.jianai360.activity.userProfile.UserProfileActivity;

public class UploadPrivatePhotoClickListener
    implements android.view.View.OnClickListener
{
    final UserProfileActivity activity;

    public UploadPrivatePhotoClickListener(UserProfileActivity a)
    {
        activity = a;
    }

    @Override
    public void onClick(View view)
    {
        UploadPhotoActivity.start(activity, true);
    }
}
