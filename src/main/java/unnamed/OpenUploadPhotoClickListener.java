/*
 * Click handler for the counter area of an expandable banner; it starts the photo upload screen
 * from the profile activity and passes false as its flag.
 */
package unnamed;

import android.view.View;

import com.draberio.jianai360.activity.userProfile.UploadPhotoActivity;
import com.draberio.jianai360.activity.userProfile.UserProfileActivity;

class OpenUploadPhotoClickListener implements View.OnClickListener
{
    final PhotoBannerView banner;
    final UserProfileActivity activity;

    OpenUploadPhotoClickListener(PhotoBannerView banner, UserProfileActivity activity)
    {
        this.banner = banner;
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        UploadPhotoActivity.start(activity, false);
    }
}
