/*
 * Range-change callback that passes only the new vertical offset to the profile activity. The
 * item, the horizontal offset and the old offsets are ignored.
 */
package unnamed;

import com.draberio.jianai360.activity.userProfile.UserProfileActivity;

public class ProfileScrollCallback implements OnRangeChangedListener {
    final UserProfileActivity activity;

    public ProfileScrollCallback(UserProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRangeChanged(ListItemInfo item, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        activity.onScrollChanged(scrollY);
    }
}
