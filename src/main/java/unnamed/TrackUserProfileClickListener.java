/*
 * Clickable text span on a track row, drawn in the given normal and pressed colors, that opens the
 * profile screen for the user id it was built with.
 */
package unnamed;

import android.view.View;

import com.draberio.jianai360.activity.userProfile.UserProfileActivity;

class TrackUserProfileClickListener extends ColorClickableSpan
{
    final UserTrackItemView row;
    final int userId;

    TrackUserProfileClickListener(UserTrackItemView row, int normalColor, int pressedColor, int userId)
    {
        super(normalColor, pressedColor);

        this.row = row;
        this.userId = userId;
    }

    @Override
    public void onClick(View view)
    {
        UserProfileActivity.start(row.activity, userId);
    }
}
