/*
 * Opens a track item's photo at the given position when tapped. Public tracks use the public
 * viewer with the stored URL array; private ones use the private viewer with the user id and the
 * item's own photos.
 */
package unnamed;

import android.view.View;

import com.draberio.jianai360.Entity.TrackItem;
import com.draberio.jianai360.activity.ActivityBase;
import com.draberio.jianai360.activity.PhotoViewActivity;
import com.draberio.jianai360.activity.userProfile.PrivatePhotoViewActivity;

final class TrackPhotoClickListener implements View.OnClickListener {
    final TrackItem item;
    final int position;
    final boolean isPrivate;
    final ActivityBase activity;
    final String[] photoUrls;
    final int userId;

    TrackPhotoClickListener(boolean isPrivate, ActivityBase activity, String[] photoUrls, int position, int userId, TrackItem item) {
        this.isPrivate = isPrivate;
        this.activity = activity;
        this.photoUrls = photoUrls;
        this.position = position;
        this.userId = userId;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        // position indexes photoUrls in this branch and item.photos in the private one.
        if (isPrivate == false) {
            PhotoViewActivity.start(activity, photoUrls, position);
        } else {
            PrivatePhotoViewActivity.start(activity, userId, item.photos, position);
        }
    }
}
