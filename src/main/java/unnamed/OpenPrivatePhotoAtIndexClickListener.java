/*
 * Click listener bound to one photo slot. It opens PrivatePhotoViewActivity with the profile's
 * userId and photos list, starting at the position fixed at construction. The photos list is read
 * from the activity at click time, not at construction.
 */
package unnamed;

import android.view.View;

import com.draberio.jianai360.activity.userProfile.PrivatePhotoViewActivity;
import com.draberio.jianai360.activity.userProfile.UserProfileActivity;

public class OpenPrivatePhotoAtIndexClickListener
    implements android.view.View.OnClickListener
{
    final UserProfileActivity activity;
    /**
     * Starting index into activity.photos. It is passed on without any range check in this class.
     */
    final int position;

    public OpenPrivatePhotoAtIndexClickListener(UserProfileActivity a, int i)
    {
        activity = a;
        position = i;
    }

    @Override
    public void onClick(View view)
    {
        PrivatePhotoViewActivity.start(activity, activity.userId, activity.photos, position);
    }
}
